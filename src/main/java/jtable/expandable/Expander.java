package jtable.expandable;

/**
 * Opens and closes the rows of an expandable table; a click in its column toggles the row. As a
 * model source it also tells whether the table shows all rows expanded.
 */
public interface Expander extends trader.common.buttons.ModelSource {

    /** The model column whose clicks toggle a row. */
    int getColumn();

    /** Opens a closed row, or closes an open one. */
    void toggleRow(int row);
}
