/*
 * Tree node tied to ApplicationMode.FINANCIAL_DATA whose page is not constructed here but fetched
 * from the customer manager's settings. That panel is installed on the first getPanel call made
 * while ConfigFlags.enabled is false. The node is shown with the customer icon under tag
 * "Customer_Panel".
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

import trader.common.Icon2;
import trader.common.ImageCatalog;

public class CustomerPanelPlugin extends ConfigurationNode
{
  public CustomerPanelPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.FINANCIAL_DATA);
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

  private GenericGroupPanel buildPanel() {
    return getApplication().getCustomerManager().getSettings().getCustomerPanel();
  }

  @Override public Icon2 icon( JTree tree, boolean expanded) { return ImageCatalog.CUSTOMER_ICON; }

  @Override public String tagName() { return "Customer_Panel"; }
}
