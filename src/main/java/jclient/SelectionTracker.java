package jclient;

import pelbetec.selection.MenuContext;

/**
 * The window's current selection: the selected row, the item within it, where it was selected
 * and the menu it was selected for.
 */
public class SelectionTracker {

    private ColumnRow row;
    private Object item;
    private Object location;
    private MenuContext context;

    /**
     * All four fields are replaced together, and passing nulls clears the selection. Nothing here
     * is synchronized or volatile, so read the fields on the thread that selects.
     */
    public void select(ColumnRow row, Object item, Object location, MenuContext context) {
        this.row = row;
        this.item = item;
        this.location = location;
        this.context = context;
    }

    public ColumnRow getRow() {
        return row;
    }

    public Object getItem() {
        return item;
    }

    public Object getLocation() {
        return location;
    }

    public MenuContext getContext() {
        return context;
    }
}
