package veldaren.plaf;

/**
 * A table that tells JtsTableUI which rows to paint as selected, instead of its selection model.
 */
public interface SelectedRowsProvider {
    /**
     * Row indices to paint as selected; they can differ from the table's selection model.
     */
    int[] getSelectedRowsForPaint();
}
