package feature.selector.menu;

import javax.swing.JMenuItem;

/**
 * The title of a group of items in a menu; it does nothing when clicked and does not count as an
 * item of the menu.
 */
public class GroupHeaderItem extends JMenuItem {
    private static final long serialVersionUID = 1L;

    public GroupHeaderItem(String title) {
        super(title);
        // Disabled, so a click fires no action and the item cannot be chosen.
        setEnabled(false);
    }
}
