package jtoolbar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The items of a toolbar, in the order they are shown; callers add them as plain objects.
 */
public class Toolbar extends ArrayList<Object> {

    public Toolbar() {
    }

    public Toolbar(ToolbarItem[] items) {
        // ArrayList copies the fixed-size list, so the toolbar can still grow; a null array
        // throws.
        super(Arrays.asList(items));
    }

    public ToolbarItem getItem(int index) {
        // Throws ClassCastException when the entry was added as some other plain object.
        return (ToolbarItem) get(index);
    }

    /** Inserts the item at the index; an index past the end appends it. */
    public void insertItem(int index, ToolbarItem item) {
        // A negative index also goes to the front. Example: with 4 items, -3 inserts at 0 and 10
        // appends at 4.
        add(Math.max(0, Math.min(index, size())), item);
    }
}
