package veldaren;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.JtsMenuItemUI;

/**
 * The look of the menu items the application builds itself: the Jts menu item look, installed on
 * the item whatever look and feel is current.
 */
public class FormFactorMenuItemUI extends JtsMenuItemUI {

    /**
     * Swing calls this static factory by name; each item gets its own new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FormFactorMenuItemUI();
    }
}
