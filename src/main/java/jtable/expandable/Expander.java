package jtable.expandable;

/**
 * Opens and closes the rows of an expandable table; a click in its column toggles the row.
 */
public interface Expander {

    /** The model column whose clicks toggle a row. */
    int getColumn();

    /** Opens a closed row, or closes an open one. */
    void toggleRow(int row);
}
