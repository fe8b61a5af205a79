package veldaren;

import java.awt.Component;

import javax.swing.JMenu;

/**
 * A menu of the trading windows; it is shown only while it has a visible item.
 */
public class JtsMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    public JtsMenu(String title) {
        super(title);
    }

    /** Hides the menu when none of its items is visible. */
    public void updateVisibility() {
        boolean visible = false;
        // Checks only the items' own visible flags; a menu with no items is hidden too.
        for (Component item : getMenuComponents()) {
            if (item.isVisible()) {
                visible = true;
                break;
            }
        }
        setVisible(visible);
    }
}
