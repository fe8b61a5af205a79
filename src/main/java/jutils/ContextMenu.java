package jutils;

import javax.swing.JMenu;

/**
 * The extra items a window adds to its title pane's context menu. The items are held in a menu so
 * they can be copied into the popup when it is shown; listeners hear when it is selected.
 */
public class ContextMenu extends JMenu {
    public ContextMenu() {
        super();
    }

    public ContextMenu(String text) {
        super(text);
    }

    /** Removes all items. */
    public void clear() {
        removeAll();
    }

    /**
     * True when the menu holds no components at all; separators count as items here.
     */
    public boolean isEmpty() {
        return getMenuComponentCount() == 0;
    }
}
