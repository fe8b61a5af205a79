package veldaren;

import javax.swing.JMenu;
import javax.swing.JSeparator;

/**
 * Menu filled with the menu items of actions. Once filled, finishMenu drops separators that
 * would stand first, last or twice in a row.
 */
public class ActionMenu extends ClientMenu {

    public ActionMenu() {
    }

    public ActionMenu(String text) {
        super(text);
    }

    /** Ends the filling of the menu. */
    public void finishMenu() {
        boolean afterItem = false;
        // No i++ in the header: after a removal the next component moves into index i, so i must
        // stay.
        for (int i = 0; i < getMenuComponentCount();) {
            if (getMenuComponent(i) instanceof JSeparator) {
                // A separator with no item since the start or since the last kept separator is
                // dropped.
                if (!afterItem) {
                    remove(i);
                    continue;
                }
                afterItem = false;
            } else {
                afterItem = true;
            }
            i++;
        }
        // The loop can leave one trailing separator; e.g. item, separator ends as just the item.
        int last = getMenuComponentCount() - 1;
        if (last >= 0 && getMenuComponent(last) instanceof JSeparator) {
            remove(last);
        }
    }

    public void finishItems() {
        finishMenu();
    }

    public void finish() {
        finishMenu();
    }
}
