package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar of a themed window. Destroying it empties its menus so that their actions let go of
 * the window.
 */
public class ThemedMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    public void destroy() {
        // Each menu is emptied before the bar, so the menus let go of their items as well as the
        // bar letting go of the menus.
        for (Component component : getComponents()) {
            if (component instanceof JMenu) {
                ((JMenu) component).removeAll();
            }
        }
        removeAll();
    }
}
