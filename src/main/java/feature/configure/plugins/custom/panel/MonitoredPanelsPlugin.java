package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.GenericGroupPanel;

import jcolumn.Layout;

/**
 * The settings page of one portfolio: the columns of the layout named after it, which the
 * session creates when it has none yet.
 */
class MonitoredPanelsPlugin extends GenericGroupPanel
{
  final PortfolioPanelPlugin owner;

  MonitoredPanelsPlugin( PortfolioPanelPlugin owner)
  {
    super();
    this.owner = owner;
    // getPortfolio must return a portfolio; its name is the key of the layout.
    String name = PortfolioPanelPlugin.getPortfolio( owner).getName();
    Layout layout = defaultModel().getLayout( name);
    // A portfolio with no layout yet gets an empty one named after it, added to the default model
    // before the panel is built.
    if( layout == null) {
      layout = new Layout( name);
      defaultModel().add( layout);
    }
    addGroup( new LayoutPanel( layout));
  }
}
