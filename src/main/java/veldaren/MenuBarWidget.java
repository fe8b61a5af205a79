package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a page, shown in its window while the page is active.
 */
public class MenuBarWidget extends JMenuBar {
    /**
     * Adds nothing to JMenuBar; only its type sets it apart.
     */
    private static final long serialVersionUID = 1L;
}
