/*
 * Builds one row of tabs for a contiguous range of the strip's model, from firstIndex inclusive to
 * lastIndex exclusive. The row is followed by a 2 px strut and the BranchFlags arrow button. Each
 * tab gets a popup menu with a LayoutContext action and a HistoryRequest action. The LayoutContext
 * action is enabled only when the strip reports that index as an activity tab. Each tab also gets
 * an InverseFormat mouse listener carrying its model index. The index fields are fixed at
 * construction; deselectAll and refreshFonts walk the tabs list to update every tab.
 */
package veldaren.plaf.blade;

import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import veldaren.ThemedPopupMenu;
import veldaren.plaf.BladeTitlePane;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;

public class BladeTabBar extends JPanel {
  private final int lastIndex;
  private final int firstIndex;
  /**
   * Holds the value passed as selectedIndex; getSelectedIndex and getIndex both return it, and
   * BladeTabUI compares it with the strip's selected group index.
   */
  private final int selectedIndex;
  /**
   * Holds only the tabs, not the struts or the arrow button, in model order.
   */
  private final List tabs;
  private final TabStrip tabGroup;
  private final BranchFlags arrowButton;

  public List getTabs() {
    return tabs;
  }

  public BranchFlags getArrowButton() {
    return arrowButton;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /** The bar's place among the tab strip's groups (the index it was built with). */
  public int getIndex() {
    return selectedIndex;
  }

  public int getFirstIndex() {
    return firstIndex;
  }

  public int getLastIndex() {
    return lastIndex;
  }

  public TabStrip getTabGroup() {
    return tabGroup;
  }

  public BladeTabBar(TabStrip tabGroup, int selectedIndex, int firstIndex, int lastIndex) {
    this.lastIndex = lastIndex;
    this.firstIndex = firstIndex;
    this.selectedIndex = selectedIndex;
    this.tabs = new java.util.ArrayList<BladeTab>();
    this.tabGroup = tabGroup;
    this.arrowButton = new BranchFlags(this);
    setLayout(new OrderListener(this, null));
    // Tabs are added before the strut and the arrow button, so the button is always the last
    // child.
    addTabs(firstIndex, lastIndex);
    add(Box.createHorizontalStrut(2));
    add(arrowButton);
    setOpaque(false);
    setBackground(BladeTitlePane.getBladeBackground());
    // Runs after addTabs so every tab gets its font before the bar revalidates.
    refreshFonts();
  }

  /**
   * With the flag clear, firstIndex 3 and lastIndex 6 add tabs 3, 4 and 5, with struts after 3 and
   * 4 only, leaving the constructor's strut as the separator before the button. When lastIndex is
   * less than or equal to firstIndex, no tab is added. With the flag set, only the first tab is
   * added to the panel, it is not recorded in tabs, and the method returns.
   */
  private void addTabs(int firstIndex, int lastIndex) {
    boolean debug = TabStrip.debugFlag;
    tabs.clear();
    for (int i = firstIndex; i < lastIndex; i++) {
      BladeTab tab = createTab(i);
      configureTabMenu(tab, i);
      add(tab);
      if (!debug) {
        if (i < (lastIndex - 1)) {
          add(Box.createHorizontalStrut(2));
        }
        tabs.add(tab);
      }
      if (debug) {
        return;
      }
    }
  }

  private void configureTabMenu(BladeTab tab, final int logicalActivityIndex) {
    ThemedPopupMenu menu = new ThemedPopupMenu();
    menu.setThemeKey("Classic");
    // The action gets the model index, not the tab's position within this bar.
    TaggedAction chartAction = new LayoutContext(this, ActionTags.ACTIVITY_TAB, logicalActivityIndex);
    menu.add(chartAction);
    chartAction.setEnabled(tabGroup.isActivityTab(logicalActivityIndex));
    menu.add(new HistoryRequest(this, ActionTags.TAB_MENU_ITEM, logicalActivityIndex));
    menu.finishInit();
    tab.setComponentPopupMenu(menu);
  }

  private BladeTab createTab(int i) {
    // The title is read from the model at i, so i must lie within the model's item range or the
    // list lookup throws IndexOutOfBoundsException.
    BladeTab tab = new BladeTab(this, tabGroup.getTabsModel().getItem(i));
    tab.addMouseListener(new InverseFormat(this, i));
    return tab;
  }

  public void deselectAll() {
    for (Iterator iter = tabs.iterator(); iter.hasNext(); ) {
      BladeTab tab = (BladeTab) iter.next();
      tab.setSelected(false);
      tab.repaint();
      if (TabStrip.debugFlag) {
        break;
      }
    }
  }

  /**
   * A font change alters preferred sizes, hence the revalidate after the loop; when the flag ends
   * the loop after the first tab, the revalidate is skipped.
   */
  public void refreshFonts() {
    boolean debug = TabStrip.debugFlag;
    for (Iterator iter = tabs.iterator(); iter.hasNext(); ) {
      BladeTab tab = (BladeTab) iter.next();
      tab.updateFont();
      if (debug) {
        return;
      }
    }
    revalidate();
  }

  // Accessors used by the listener classes of this package.
  static int firstIndexOf(BladeTabBar bar) {
    return bar.firstIndex;
  }

  static TabStrip tabGroupOf(BladeTabBar bar) {
    return bar.tabGroup;
  }
}
