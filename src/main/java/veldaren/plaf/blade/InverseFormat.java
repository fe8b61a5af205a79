package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * Click handler of one tab of a bar, bound to the tab's model index: a left click activates
 * that tab; entering a tab of a group shown in an overflow popup keeps the popups open.
 */
class InverseFormat extends MouseAdapter {
    final BladeTabBar tabBar;
    final int index;

    InverseFormat(BladeTabBar tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only the left button activates; other buttons do nothing here.
        if (SwingUtilities.isLeftMouseButton(e)) {
            tabBar.getTabGroup().activateTab(index);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // A bar whose parent is not the group sits in an overflow popup. Stopping the timers keeps
        // that popup open while the mouse is over it.
        if (tabBar.getParent() != tabBar.getTabGroup()) {
            tabBar.getTabGroup().stopTimers();
        }
    }
}
