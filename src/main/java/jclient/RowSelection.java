package jclient;

/**
 * The row selected last in a window's pages, which the window's actions act on.
 */
public class RowSelection {
    /**
     * Null until a row is selected. select(null) clears it.
     */
    private ColumnRow selected;

    public synchronized void select(ColumnRow row) {
        selected = row;
    }

    public synchronized ColumnRow getSelected() {
        return selected;
    }
}
