package jutils;

import javax.swing.JMenuItem;

/**
 * A menu item of the application's menus.
 */
public class BaseMenuItem extends JMenuItem {
    /**
     * Keeps the serialized form's version fixed.
     */
    private static final long serialVersionUID = 1L;
}
