package jclient;

import javax.swing.JTable;

/**
 * Selects a row of a table for the program, such as a new order's row.
 */
public class TableRowSelector {
    private final JTable table;

    public TableRowSelector(JTable table) {
        this.table = table;
    }

    /**
     * Selects the view row.
     *
     * @param scroll whether the table scrolls to show the row
     * @param allowed whether the selection may be made now; nothing happens otherwise
     */
    public void select(int row, boolean scroll, boolean allowed) {
        // The row is a view index. A refused selection or a row outside the table leaves the
        // selection as it was.
        if (!allowed || row < 0 || row >= table.getRowCount()) {
            return;
        }
        // Replaces any selection with just this row.
        table.setRowSelectionInterval(row, row);
        if (scroll) {
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }
}
