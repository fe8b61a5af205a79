package feature.search.local.locator;

import jcolumn.Layout;
import jclient.TableView;

import feature.search.SearchCallback;

/**
 * A column locator's request to add its column to a table's layout; once the column is there, its
 * header is highlighted.
 */
class InverseFormat implements LocatorClient.ColumnRequest {
    final ColumnLocator owner;
    final TableView table;
    final SearchCallback callback;

    InverseFormat(ColumnLocator owner, TableView table, SearchCallback callback) {
        this.owner = owner;
        this.table = table;
        this.callback = callback;
    }

    public Layout getLayout() {
        return table.getLayout();
    }

    public int getColumnId() {
        return ColumnLocator.columnIndexOf(owner);
    }

    public boolean isPrimary() {
        return ColumnLocator.isPrimary(owner);
    }

    public void onColumnAdded(int index) {
        // The layout gained a column, so the model tells its views that the structure changed
        // before the header is highlighted. Models of other kinds are not told.
        if (table.getTable().getModel() instanceof javax.swing.table.AbstractTableModel) {
            ((javax.swing.table.AbstractTableModel) table.getTable().getModel()).fireTableStructureChanged();
        }
        // The index is the column's place in the header row chosen by isPrimary.
        ColumnLocator.highlight(owner, callback, table, index);
    }

    public void onFailure(String message) {
        callback.onFailure(message);
    }
}
