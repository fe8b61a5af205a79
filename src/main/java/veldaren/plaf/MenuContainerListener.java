package veldaren.plaf;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * On the menu bar shown in a title pane: menus added or removed later change the pane's layout.
 */
class MenuContainerListener implements ContainerListener {
    final BladeTitlePane pane;

    MenuContainerListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        // Adding and removing a menu are handled the same way.
        JMenuBarRefresh.refresh(pane);
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        JMenuBarRefresh.refresh(pane);
    }

    /** Re-applies the pane's menu bar so new menus get the blade UI, then lays the pane out. */
    private static final class JMenuBarRefresh {
        static void refresh(BladeTitlePane pane) {
            javax.swing.JMenuBar bar = BladeTitlePane.getMenuBar(pane);
            if (bar != null) {
                for (java.awt.Component c : bar.getComponents()) {
                    // Only menus without a BladeMenuUI get a new UI, so menus already set up are
                    // not rebuilt on every event.
                    if (c instanceof javax.swing.JMenu
                            && !(((javax.swing.JMenu) c).getUI() instanceof BladeMenuUI)) {
                        ((javax.swing.JMenu) c).setUI(BladeMenuUI.createUI((javax.swing.JMenu) c));
                    }
                }
            }
            // The pane is laid out again even when it has no menu bar.
            pane.revalidate();
            pane.repaint();
        }
    }
}
