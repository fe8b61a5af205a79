/*
 * Root "Windows" node with one ConfigurableNodePlugin child per quote-matrix tab from the tab
 * manager, ordered by tab name. It owns the public static suppressUpdates flag that the other
 * plugins in this package read to skip their usual checks. refreshWindowsVisibility finds this
 * node through the build flags and rebuilds its children, passing whether the configuration dialog
 * is showing.
 */
package feature.configure.plugins.custom.panel;

import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JTree;

import jclient.ApplicationMode;

import feature.configure.BuildFlags;
import feature.configure.ConfigContext;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.plugins.generic.TreeModelEventRelay;
import trader.action.ConfigureAction;
import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.tag.ActionTags;
import trader.quotematrix.QuoteMatrixTab;
import trader.tab.TabItem;
import trader.tab.TabKey;

public class WindowsRootPlugin extends ConfigurationNode
{
  /**
   * Key used to ask the tab manager for the tabs this node lists.
   */
  private static final TabKey tabKey = new WindowTabKeyImpl();

  private final TreeModelEventRelay rootHandler = new TreeModelEventRelay(this);
  /**
   * Static and shared by every plugin in the package; it is false unless something sets it.
   */
  public static boolean suppressUpdates;

  public WindowsRootPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.FINANCIAL_DATA);
    rebuildChildren(false);
  }


  @Override
  public String tagName()
  {
    return "Windows";
  }


  @Override
  public String description()
  {
    return ActionTags.WINDOWS_DESCRIPTION.getText();
  }


  @Override
  public void hide()
  {
    // Each child is cast to ConfigurableNodePlugin; while suppressUpdates is set, only the first
    // child is hidden.
    Enumeration e = children();
    while (e.hasMoreElements())
    {
      ConfigurableNodePlugin n = (ConfigurableNodePlugin)e.nextElement();
      n.hide();
      if (suppressUpdates)
        break;
    }
  }


  @Override
  public boolean isLeaf()
  {
    // Always reports non-leaf, even when there are no tabs.
    return false;
  }


  @Override
  public Icon2 icon(JTree tree, boolean selected)
  {
    return ImageCatalog.WINDOWS_ICON;
  }


  private void rebuildChildren(boolean reselect)
  {
    clearChildren(reselect);

    addRelay(rootHandler);

    TabItem[] tabItems = getApplication().getTabManager().getTabs(tabKey);

    // TreeMap orders the tabs by the natural String order of their names, so "B" sorts before "a".
    // Tabs with duplicate names collapse to the last one, which then gets the only node.
    Map sortedItems = new TreeMap();
    TabItem[] items = tabItems;
    int count = items.length;
    for (int i = 0; i < count; i++)
    {
      TabItem item = items[i];
      sortedItems.put(((QuoteMatrixTab)item).getTabName(), (QuoteMatrixTab)item);
    }

    for (String tabName : (Set<String>)sortedItems.keySet())
    {
      addChild(new ConfigurableNodePlugin(this, (QuoteMatrixTab)sortedItems.get(tabName)));
    }
  }


  public static void refreshWindowsVisibility()
  {
    boolean reselect = suppressUpdates;
    BuildFlags buildFlags = getApplication().getBuildFlags();
    // With suppressUpdates off and no dialog, the result is false; otherwise it is the dialog's
    // isShowing, read without a null check.
    boolean isVisible = ((!reselect) && (buildFlags.getDialogHolder().getDialog() == null)) ? false : buildFlags.getDialogHolder().getDialog().isShowing();
    String windowsName = buildFlags.findNodePath("Windows");
    if (windowsName != null)
    {
      ConfigContext ctx = buildFlags.findNode(windowsName);
      // A null path leaves the children untouched; the instanceof guard is bypassed while
      // suppressUpdates is set.
      if ((reselect) || ((ctx instanceof WindowsRootPlugin)))
      {
        WindowsRootPlugin root = (WindowsRootPlugin)ctx;
        root.rebuildChildren(isVisible);
      }
    }
  }


  public static ConfigureAction createWindowAction(QuoteMatrixTab tab)
  {
    return new WindowActionImpl(tab);
  }
}
