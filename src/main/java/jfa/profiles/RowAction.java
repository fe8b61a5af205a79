package jfa.profiles;

import javax.swing.JTable;

/**
 * Moves the selection of an allocation table to another row; wasPerformed tells whether it
 * moved.
 */
abstract class RowAction implements Runnable {
    private final JTable table;
    /**
     * Only run sets this to true and only prepare clears it, so call prepare before each run to
     * read that run's outcome.
     */
    private boolean performed;

    RowAction(JTable table) {
        this.table = table;
    }

    void prepare() {
        performed = false;
    }

    boolean wasPerformed() {
        return performed;
    }

    public void run() {
        if (table == null || table.getRowCount() == 0) {
            return;
        }
        int row = targetRow(table.getSelectedRow(), table.getRowCount());
        // A target outside the table leaves both the selection and performed unchanged.
        if (row >= 0 && row < table.getRowCount()) {
            table.setRowSelectionInterval(row, row);
            performed = true;
        }
    }

    /** The row to select, given the selected one (-1 for none) and the row count. */
    abstract int targetRow(int selected, int count);
}
