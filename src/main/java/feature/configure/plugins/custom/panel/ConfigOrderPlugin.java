/*
 * Configuration tree node, tied to ApplicationMode.TRADING, whose page is one vertical group
 * holding an OrderConfigPanel. The page is built on the first getPanel call, and the node reports
 * tag "ConfigOrder" and sort order 219.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.OrderConfigPanel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.Icon2;
import trader.common.ImageCatalog;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class ConfigOrderPlugin extends ConfigurationNode
{
  public ConfigOrderPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.TRADING);
  }

  @Override public BasePanel getPanel()
  {
    // The panel is built only while ConfigFlags.enabled is false and the node is not yet visible.
    // setVisible(true) then stops later calls from building it again, so those calls just return
    // the installed panel.
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( buildPanel());
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public Icon2 icon( JTree tree, boolean expanded) { return ImageCatalog.ORDER_ICON; }

  @Override public String tagName() { return "ConfigOrder"; }

  @Override public int getSortOrder() { return 219; }

  private GenericGroupPanel buildPanel()
  {
    GenericGroupPanel result = new GenericGroupPanel();
    // BoxLayout on Y_AXIS stacks the group from the top. The vertical glue added last takes the
    // leftover height below it.
    result.setLayout( new BoxLayout( result, BoxLayout.Y_AXIS));
    result.addGroup( new OrderConfigPanel());
    result.add( Box.createVerticalGlue());
    return result;
  }
}
