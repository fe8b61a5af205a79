package veldaren;

import javax.swing.JPanel;

/**
 * The panel an activity host is placed in; a host without one is laid out by its page.
 */
public class HostPanel extends JPanel {
    /**
     * Adds nothing to JPanel; only its type sets it apart.
     */
    private static final long serialVersionUID = 1L;
}
