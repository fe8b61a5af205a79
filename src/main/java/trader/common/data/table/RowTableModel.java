package trader.common.data.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTable;

import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.row.AbstractTableRow;

/**
 * A two-sided table: each line holds a left and a right row, and the loader's left columns show
 * the left row, its right columns the right one. Groups of rows added as a whole are kept too.
 */
public abstract class RowTableModel extends AbstractTableRow {
    private final ColumnLoader loader;
    private final List<ColumnRow> registeredRows = new ArrayList<ColumnRow>();
    private final List<Object> groups = new ArrayList<Object>();
    private boolean disposed;

    protected RowTableModel(ColumnLoader loader) {
        super(true);
        this.loader = loader;
    }

    public ColumnLoader getLoader() {
        return loader;
    }

    @Override
    public Layout getLayout() {
        // A model without a loader has no layout and no columns.
        return loader != null ? loader.getLayout() : null;
    }

    @Override
    public int getColumnCount() {
        return loader != null ? loader.getColumnCount() : 0;
    }

    /** The loader's column at the index, which the callers give first (as AbstractTable's). */
    @Override
    public Column createColumn(int col, int row, ColumnRow tableRow) {
        // Every row gets the same column for an index; the row and the row object do not change
        // it.
        return loader != null ? loader.getColumn(col) : null;
    }

    /** The row shown in a cell: the left or right row of the line, by the column's side. */
    @Override
    public Object getRowObject(int row, int col) {
        if (row < 0 || row >= getRowCount()) {
            return null;
        }
        // A line is either a two-sided FormattedValueColumn or a single ColumnRow, which is shown
        // in every column.
        Object line = getDataModel().get(row);
        if (!(line instanceof FormattedValueColumn)) {
            return line instanceof ColumnRow ? line : null;
        }
        // A negative column or a missing loader reads the left side.
        int side = col < 0 || loader == null ? 0 : loader.sideOf(col);
        return ((FormattedValueColumn) line).getCell(side);
    }

    /** The row of one side (0 left, 1 right) of a line; null when that side holds no row. */
    public ContractRow getRowAt(int row, int side) {
        if (row < 0 || row >= getRowCount()) {
            return null;
        }
        Object line = getDataModel().get(row);
        // A line that is not two-sided answers for both sides, so loops over both sides see it
        // twice.
        Object half = line instanceof FormattedValueColumn ? ((FormattedValueColumn) line).getSide(side) : line;
        return half instanceof ContractRow ? (ContractRow) half : null;
    }

    /**
     * Inserts one line of a left and a right row at the index (kept within the table) and
     * returns the index it went to.
     */
    public int insertRows(Object left, Object right, int index) {
        // The index is kept within the table: -3 goes to 0, and 10 in a table of 4 lines goes to
        // 4, at the end.
        int at = Math.max(0, Math.min(index, getRowCount()));
        insertRow(at, new FormattedValueColumn(left, right));
        return at;
    }

    /** Called when a cell of a line changed; the line is repainted. */
    protected void updateRowCell(HashSet chunk, FormattedValueColumn line, int side, int row) {
        // A row outside the table is ignored.
        if (row >= 0 && row < getRowCount()) {
            fireTableRowsUpdated(row, row);
        }
    }

    @Override
    public void fireRowChanged(Object row) {
        // Every line is scanned, so a row held by several lines updates each of them.
        for (int i = 0; i < getRowCount(); i++) {
            Object line = getDataModel().get(i);
            if (line == row || (line instanceof FormattedValueColumn
                    && (((FormattedValueColumn) line).getSide(0) == row || ((FormattedValueColumn) line).getSide(1) == row))) {
                // The side is 1 only when the row is the right row of the line; a line that is a
                // plain row is passed as null, with side 0.
                updateRowCell(new HashSet(), line instanceof FormattedValueColumn ? (FormattedValueColumn) line : null,
                        line instanceof FormattedValueColumn && ((FormattedValueColumn) line).getSide(1) == row ? 1 : 0, i);
            }
        }
    }

    /** Keeps the row so it is subscribed while the table is active. */
    public void registerRow(ColumnRow row) {
        // Registered rows stay until clearAll or destroy; registering a row twice keeps it twice.
        registeredRows.add(row);
        notifyRow(row);
    }

    /** Keeps a group of rows that was added as a whole. */
    public void registerGroup(Object group) {
        groups.add(group);
    }

    /** Counts the rows of either side that the predicate accepts. */
    public int countRows(RowPredicate predicate) {
        int count = 0;
        for (int row = 0; row < getRowCount(); row++) {
            for (int side = 0; side < 2; side++) {
                ContractRow r = getRowAt(row, side);
                // The predicate is only ever given rows that are not null.
                if (r != null && predicate.test(r)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Refreshes the values of every row, then repaints the table. */
    public void refreshAll() {
        for (int row = 0; row < getRowCount(); row++) {
            for (int side = 0; side < 2; side++) {
                ContractRow r = getRowAt(row, side);
                if (r != null) {
                    // Each refreshValues fires a change that scans every line, and
                    // fireTableDataChanged then repaints the whole table as well.
                    r.refreshValues();
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * TreeSets keep the indices in ascending order for the getters; the indices are not moved when
     * lines are inserted or removed.
     */
    private final java.util.Set<Integer> leftSelected = new java.util.TreeSet<Integer>();
    private final java.util.Set<Integer> rightSelected = new java.util.TreeSet<Integer>();

    /** Selects or deselects a row on one side (0 left, 1 right). */
    public void setRowSelected(int side, int row, boolean selected) {
        java.util.Set<Integer> rows = side == 0 ? leftSelected : rightSelected;
        if (selected) {
            rows.add(row);
        } else {
            rows.remove(row);
        }
    }

    public void clearSelectedRows() {
        leftSelected.clear();
        rightSelected.clear();
    }

    /** The selected rows of the left side, in order. */
    public java.util.Collection<Integer> getLeftSelectedRows() {
        // A copy is returned, so callers cannot change the selection through it.
        return new java.util.ArrayList<Integer>(leftSelected);
    }

    /** The selected rows of the right side, in order. */
    public java.util.Collection<Integer> getRightSelectedRows() {
        return new java.util.ArrayList<Integer>(rightSelected);
    }

    /** Forgets the registered rows and groups. */
    public void clearAll() {
        registeredRows.clear();
        groups.clear();
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void destroy() {
        // Marked disposed before the rows are cleared and the base is torn down.
        disposed = true;
        clearAll();
        super.destroy();
    }

    /** Sets up the table that shows this model; nothing in the base. */
    protected void configureTable(JTable table, Component size) {
    }

    /** The loader's columns changed: the table builds its columns again. */
    public void refreshLayout() {
        // A JTable with autoCreateColumnsFromModel on builds its columns again from
        // getColumnCount.
        fireTableStructureChanged();
    }
}
