package pelbetec;

import javax.swing.JMenuItem;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Keeps a menu item enabled only while its condition holds; the condition is checked each time
 * the item is shown.
 */
abstract class MenuItemEnabler implements AncestorListener {
    final JMenuItem menuItem;

    MenuItemEnabler(JMenuItem menuItem) {
        this.menuItem = menuItem;
        // The condition is re-checked each time the item joins a shown hierarchy, e.g. each time
        // its menu opens.
        menuItem.addAncestorListener(this);
    }

    abstract boolean isEnabled();

    /** Enables or disables the item by the condition. */
    void update() {
        menuItem.setEnabled(isEnabled());
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        update();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
