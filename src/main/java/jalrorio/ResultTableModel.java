package jalrorio;

import javax.swing.table.AbstractTableModel;

/**
 * The combos a strategy search found, one row each, as its context holds them.
 */
class ResultTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = { "Combo" };
    private SearchContext context;

    void setContext(SearchContext context) {
        this.context = context;
        // The whole table is reported changed, since the row count can differ.
        fireTableDataChanged();
    }

    SearchContext getContext() {
        return context;
    }

    public int getRowCount() {
        // No context, no rows.
        return context != null ? context.size() : 0;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        // Only column 0 exists.
        return COLUMNS[column];
    }

    public Object getValueAt(int row, int column) {
        // Every column gets the whole record, whichever column is asked.
        return context != null ? context.getRecord(row) : null;
    }
}
