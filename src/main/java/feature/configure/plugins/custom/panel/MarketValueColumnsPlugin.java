/*
 * Tree node tied to ApplicationMode.TRADING, tag "Market_Value_Columns", whose page is a
 * MarketValuePanel given this node. The panel is built on the first getPanel call while
 * ConfigFlags.enabled is false. The panel clears this node's visible flag when it reloads for the
 * active user.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class MarketValueColumnsPlugin extends ConfigurationNode
{
  public MarketValueColumnsPlugin( ConfigurationNode parent)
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

  @Override public String tagName() { return "Market_Value_Columns"; }

  private GenericGroupPanel buildPanel() {
    return new MarketValuePanel( this);
  }
}
