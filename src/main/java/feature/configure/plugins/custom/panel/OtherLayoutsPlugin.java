/*
 * Keeps one node per layout in a static map keyed by Layout, so getInstance returns the same node
 * for equal layouts. Each node is named after its layout, runs in financial-data mode and builds a
 * LayoutDataHolder panel lazily. equals and hashCode delegate to the layout so that nodes line up
 * with their map keys. Several branches change behaviour while WindowsRootPlugin.suppressUpdates
 * is set.
 */
package feature.configure.plugins.custom.panel;

import java.util.HashMap;

import jclient.ApplicationMode;

import jcolumn.Layout;

import feature.configure.ConfigValidationException;
import feature.configure.data_holders.layout.LayoutDataHolder;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;

public class OtherLayoutsPlugin extends ConfigurationNode
{
  /**
   * Shared by all nodes; nothing here removes entries, so a node lives as long as the class.
   */
  private static HashMap instances = new HashMap();
  private final Layout layout;


  public Layout getLayout()
  {
    return layout;
  }


  public static OtherLayoutsPlugin getInstance(ConfigurationNode parent, Layout layout)
  {
    OtherLayoutsPlugin result = (OtherLayoutsPlugin)instances.get(layout);
    // While suppressUpdates is set, a layout with no cached node yields null instead of a new
    // node.
    if ((!WindowsRootPlugin.suppressUpdates) && (result == null))
    {
      result = new OtherLayoutsPlugin(parent, layout);
      instances.put(layout, result);
    }
    return result;
  }


  private OtherLayoutsPlugin(ConfigurationNode parent, Layout layout)
  {
    // The name comes from the parameter because the field cannot be set before super runs; a null
    // layout throws here.
    super(parent, getLayoutName(layout), jclient.ApplicationMode.FINANCIAL_DATA);
    this.layout = layout;
  }


  public static String getLayoutName(Layout layout)
  {
    return layout.getName();
  }


  @Override
  public BasePanel getPanel()
  {
    if (!WindowsRootPlugin.suppressUpdates && !isVisible())
    {
      setPanel(new LayoutDataHolder(layout));
      setVisible(true);
    }
    return super.getPanel();
  }


  @Override
  protected boolean isAllowed(boolean tabsAllowed)
  {
    if (!WindowsRootPlugin.suppressUpdates)
    {
      // With suppressUpdates off, an input of true stays true and false is replaced by the base
      // result, because the inner flag test is always false in this branch. With it set, the input
      // is returned unchanged.
      if (!(tabsAllowed))
        tabsAllowed = super.isAllowed(tabsAllowed);
      if ((WindowsRootPlugin.suppressUpdates) || (tabsAllowed))
        tabsAllowed = true;
    }
    return tabsAllowed;
  }


  @Override
  public int hashCode()
  {
    return layout.hashCode();
  }


  @Override
  public boolean equals(Object o)
  {
    // While suppressUpdates is set, any two OtherLayoutsPlugin nodes are equal regardless of
    // layout, although hashCode still follows the layout.
    boolean result = o instanceof OtherLayoutsPlugin;
    if (!WindowsRootPlugin.suppressUpdates)
      if (result)
      {
        OtherLayoutsPlugin plugin = (OtherLayoutsPlugin)o;
        result = plugin.getLayout().equals(getLayout());
      }
      else
      {
        result = false;
      }
    return result;
  }


  @Override
  public void applyChanges(boolean tabChange)
    throws ConfigValidationException
  {
    super.applyChanges(tabChange);
  }


  @Override
  public void setPanelVisible(boolean visible)
  {
    // With suppressUpdates off, visibility changes pass through only once the panel has been built
    // and marked visible.
    if (WindowsRootPlugin.suppressUpdates)
    {
      super.setPanelVisible(visible);
    }
    else
    {
      if (isVisible())
        super.setPanelVisible(visible);
    }
  }


  @Override
  public String tagName()
  {
    return "OtherLayouts";
  }
}
