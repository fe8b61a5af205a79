package trader.common.hotkey;

import jclient.ColumnRow;

import jtable.basic.TableFlags;
import jtable.row.AbstractTableRow;

/**
 * Clicks the cell of one column in each selected row of a table that has several rows selected;
 * rows without an instrument are left out.
 */
class TableSelectionHandler {
    /** The id of the column clicked. */
    static final int COLUMN_ID = 3210;

    final TableFlags flags;
    final int columnId;

    TableSelectionHandler(TableFlags flags) {
        this(flags, COLUMN_ID);
    }

    TableSelectionHandler(TableFlags flags, int columnId) {
        this.flags = flags;
        this.columnId = columnId;
    }

    void run(TableFlags table) {
        // The row model must be an AbstractTableRow, or this throws ClassCastException.
        int column = ((AbstractTableRow) table.getRowModel()).getColumnModel().indexOfColumn(columnId);
        // A table without the column is left alone.
        if (column == -1) {
            return;
        }
        // An empty selection clicks nothing.
        int[] rows = table.getSelectedRows();
        for (int row : rows) {
            // Whether a row counts is decided by its object in column 0.
            Object rowObject = table.getRowModel().getRowObject(row, 0);
            // Rows that are not ColumnRows, or have no instrument, are not clicked.
            if (rowObject instanceof ColumnRow && ((ColumnRow) rowObject).getInstrument() != null) {
                table.simulateUserClick(row, column, null);
            }
        }
    }
}
