package jtoolbar;

import javax.swing.JToolBar;

/**
 * The separator component of a toolbar, which knows the separator item it shows.
 */
class LegSelector extends JToolBar.Separator {
    private final ToolbarItem item;

    LegSelector(ToolbarItem item) {
        this.item = item;
    }

    /**
     * Returns the item given at construction; it is never replaced.
     */
    ToolbarItem getItem() {
        return this.item;
    }
}
