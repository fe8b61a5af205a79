package veldaren;

import java.awt.Component;

import javax.swing.JMenuBar;

/**
 * A window's menu bar of action menus; destroy empties it.
 */
public class ActionMenuBar extends JMenuBar {

    public void destroy() {
        // Empties each action menu first, then drops the menus from the bar.
        for (Component c : getComponents()) {
            if (c instanceof ActionMenu) {
                ((ActionMenu) c).removeAll();
            }
        }
        removeAll();
    }
}
