package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.panels.custom.monitored_panels.ToolbarItemsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;

/** The Toolbar page, which the toolbar's "configure toolbar" entry opens. */
public class ToolbarPlugin extends ConfigurationNode
{
  public ToolbarPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override public BasePanel getPanel()
  {
    // The first request builds the toolbar items page for the current application; later requests
    // reuse it.
    if( !isVisible()) {
      setPanel( new ToolbarItemsPanel( getApplication()));
      setVisible( true);
    }
    return super.getPanel();
  }

  @Override public String tagName() { return toolbar; }
}
