/*
 * Handles mouse events on a tab bar's arrow button by driving the strip's timers. Entering the
 * button stops the timers, and leaving restarts them with false. A click restarts them with true
 * and shows the arrow button's popup menu at the event, when one exists.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import veldaren.ThemedPopupMenu;

class TabBarMouseHandler extends MouseAdapter {
  final BladeTabBar tabBar;
  final BranchFlags arrowButton;

  TabBarMouseHandler(BranchFlags arrowButton, BladeTabBar tabBar) {
    this.arrowButton = arrowButton;
    this.tabBar = tabBar;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    tabBar.getTabGroup().stopTimers();
  }

  @Override
  public void mouseExited(MouseEvent e) {
    tabBar.getTabGroup().startTimers(false);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    tabBar.getTabGroup().startTimers(true);
    ThemedPopupMenu popupMenu = BranchFlags.popupMenuOf(arrowButton);
    // With the flag clear, a null menu means nothing is shown.
    if (TabStrip.debugFlag || popupMenu != null) {
      popupMenu = BranchFlags.popupMenuOf(arrowButton);
      popupMenu.showAt(e);
    }
  }
}
