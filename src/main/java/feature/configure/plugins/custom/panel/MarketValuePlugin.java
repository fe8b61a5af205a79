/*
 * Tree node tied to ApplicationMode.TRADING under tag "Market_Value", whose page is a
 * FundamentalsSubscriber given this node. The page is created on the first getPanel call while
 * ConfigFlags.enabled is false. Setting the node visible stops later calls from rebuilding it.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class MarketValuePlugin extends ConfigurationNode
{
  public MarketValuePlugin( ConfigurationNode parent)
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

  @Override public String tagName() { return "Market_Value"; }

  private GenericGroupPanel buildPanel() {
    return new FundamentalsSubscriber( this);
  }
}
