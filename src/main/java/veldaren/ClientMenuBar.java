package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a client window.
 */
public class ClientMenuBar extends JMenuBar {
    /**
     * Fixed serialization id. This class declares no fields of its own.
     */
    private static final long serialVersionUID = 1L;
}
