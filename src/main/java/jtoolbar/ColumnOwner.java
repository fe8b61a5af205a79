package jtoolbar;

/**
 * A toolbar panel that stands for some of the toolbar's items, so a click inside it can be traced
 * back to its item.
 */
public interface ColumnOwner {

    boolean isIbisItem(ToolbarItem item);

    /** Whether the panel stands for the item. */
    default boolean owns(ToolbarItem item) {
        // By default this is the same test as isIbisItem; override it to differ.
        return isIbisItem(item);
    }
}
