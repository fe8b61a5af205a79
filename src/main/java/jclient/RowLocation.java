package jclient;

/**
 * Where a row of a table is: the table's mode and the row's index; its key is what the table's
 * page locates the row by.
 */
public class RowLocation {
    private final int mode;
    private final int row;

    public RowLocation(int mode, int row) {
        this.mode = mode;
        this.row = row;
    }

    public int getMode() {
        return mode;
    }

    public int getRow() {
        return row;
    }

    /** The key of the row: its index. */
    public Object getKey() {
        // Only the row goes into the key, so two locations with the same row and different modes
        // have equal keys.
        return Integer.valueOf(row);
    }
}
