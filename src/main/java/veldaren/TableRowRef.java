package veldaren;

import javax.swing.JTable;

/**
 * A row of a table found by a search, with whether the table had all its rows shown before.
 */
public class TableRowRef {

    private final JTable table;
    private final int row;
    /**
     * False until setExpanded is called.
     */
    private boolean expanded;

    private TableRowRef(JTable table, int row) {
        this.table = table;
        this.row = row;
    }

    public static TableRowRef of(JTable table, int row) {
        return new TableRowRef(table, row);
    }

    public JTable getTable() {
        return table;
    }

    public int getRow() {
        return row;
    }

    /** Whether the table had all its rows shown before the search. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Selects the row and scrolls the table to it. */
    public void select() {
        // The row may be gone if the table changed since the search; then nothing is selected.
        if (row < 0 || row >= table.getRowCount()) {
            return;
        }
        table.getSelectionModel().setSelectionInterval(row, row);
        // The row is a view index, as both the selection and getCellRect use view indices.
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }
}
