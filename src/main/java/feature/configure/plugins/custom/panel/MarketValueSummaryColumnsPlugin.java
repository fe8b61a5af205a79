/*
 * Tree node tied to ApplicationMode.TRADING under tag "Market_Value_Summary_Columns", whose page
 * is a MarketValueSummaryPanel given this node. The page is created on the first getPanel call
 * while ConfigFlags.enabled is false. Later calls return the installed panel.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class MarketValueSummaryColumnsPlugin extends ConfigurationNode
{
  public MarketValueSummaryColumnsPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.TRADING);
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( buildPanel());
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public String tagName() { return "Market_Value_Summary_Columns"; }

  private GenericGroupPanel buildPanel() {
    return new MarketValueSummaryPanel( this);
  }
}
