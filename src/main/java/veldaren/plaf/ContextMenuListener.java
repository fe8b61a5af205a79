package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * On the title pane's context menu: brings the window-state actions up to date before the menu
 * shows.
 */
class ContextMenuListener implements MenuListener {
    final BladeTitlePane pane;
    final JComponent menu;

    ContextMenuListener(BladeTitlePane pane, JComponent menu) {
        this.pane = pane;
        this.menu = menu;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // Runs each time the menu opens, so its actions match the window state at that moment.
        pane.refreshWindowState();
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }
}
