package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a trading window.
 */
public class JtsMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;
}
