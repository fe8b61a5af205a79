package veldaren;

import javax.swing.JMenu;

/**
 * A menu of a client window's menu bar; complete() is called once it is filled.
 */
public class ClientMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    public ClientMenu() {
    }

    public ClientMenu(String text) {
        super(text);
    }

    /** Ends the filling of the menu: a menu left without items is disabled. */
    public void complete() {
        // Separators count as items, so a menu holding only separators stays enabled.
        setEnabled(getMenuComponentCount() > 0);
    }
}
