package trader.common.data.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.sort.SortState;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import jtable.basic.TableListener;
import jtable.basic.TablePolicy;
import jtable.layout.LayoutMode;
import jtable.row.AbstractTableRow;

/**
 * A table model of rows shown in the columns of a layout. Rows are inserted, collected and
 * removed through row filters; table listeners hear of every row added and removed. With sorting
 * enabled, resort orders the rows by the sort state's column.
 */
public abstract class AbstractTable extends AbstractTableRow {

    private final Layout layout;
    private final RowActionHandler rowActionHandler;
    private final LayoutMode layoutMode;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a row event is being
     * delivered.
     */
    private final List<TableListener> tableListeners = new CopyOnWriteArrayList<TableListener>();
    private final RowSorter sorter = new RowSorter();
    private boolean sortingEnabled;
    private SortState sortState;
    private TablePolicy policy;

    protected AbstractTable(Layout layout, RowActionHandler rowActionHandler, LayoutMode layoutMode) {
        super(true);
        this.layout = layout;
        this.rowActionHandler = rowActionHandler;
        this.layoutMode = layoutMode;
        // Field initialisers run before this body whatever their place in the class, so account
        // exists here.
        account.setActive(true);
    }

    /**
     * Made with the table and never replaced.
     */
    private final jalrotor.Account account = new jalrotor.Account();

    /** The account the table's rows are shown for; it takes account changes while the table lives. */
    @Override
    public jalrotor.Account getAccount() {
        return account;
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    public RowActionHandler getRowActionHandler() {
        return rowActionHandler;
    }

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    @Override
    public int getColumnCount() {
        // Without a layout the table has no columns.
        return layout == null ? 0 : layout.getColumns().size();
    }

    /** The layout's column at the index; the callers (renderCellAt, getColumn(index, -1)) give it first. */
    @Override
    public Column createColumn(int col, int row, ColumnRow tableRow) {
        // Only the column index matters; no layout or an index out of range gives null.
        if (layout == null) {
            return null;
        }
        Columns columns = layout.getColumns();
        return col >= 0 && col < columns.size() ? columns.get(col) : null;
    }

    /** The header of the layout's column at the index. */
    @Override
    public String getColumnName(int col) {
        Column column = getColumn(col, -1);
        // Falls back to the default name when the layout has no column there.
        return column != null ? column.getHeaderText() : super.getColumnName(col);
    }

    /** The account mode the table's rows are shown in. */
    public jalrotor.AccountMode getAccountMode() {
        return jalrotor.AccountMode.DEFAULT;
    }

    /** Whether rows of the same group are shown together; tables without groups say no. */
    public boolean isGroupingEnabled() {
        return true;
    }

    public void setSortingEnabled(boolean sortingEnabled) {
        // Only sets the flag; rows are reordered on the next resort.
        this.sortingEnabled = sortingEnabled;
    }

    public boolean isSortingEnabled() {
        return sortingEnabled;
    }

    /** The sorter of the rows: a SortableModel that orders them by the sort state. */
    public Object getSorter() {
        return sorter;
    }

    public void setSortState(SortState state) {
        // Only stores the state; rows are reordered on the next resort.
        this.sortState = state;
    }

    public SortState getSortState() {
        return sortState;
    }

    /** The rules the table gives its view; made once, on first use. */
    public TablePolicy getPolicy() {
        // Created on first call; while createPolicy returns null it is called again each time.
        if (policy == null) {
            policy = createPolicy();
        }
        return policy;
    }

    protected TablePolicy createPolicy() {
        // No policy by default; subclasses override this to supply one.
        return null;
    }

    /** The sort column of the column at the index; SortableColumn.NONE when it does not sort. */
    public SortableColumn getSortColumn(int index) {
        // Indices out of range give NONE without asking for the column.
        Column column = index >= 0 && index < getColumnCount() ? getColumn(index, -1) : null;
        return column instanceof SortableColumn ? (SortableColumn) column : SortableColumn.NONE;
    }

    /** With sorting enabled, a column sorts when it has a sort column of its own. */
    public boolean isSortableColumn(int index) {
        // With sorting off no column sorts, even one with a sort column.
        return sortingEnabled && getSortColumn(index) != SortableColumn.NONE;
    }

    public boolean canSortColumn(int index) {
        return isSortableColumn(index);
    }

    /** All rows of the table, in their order. */
    public List getRows() {
        // A copy: changing it does not change the table.
        return new ArrayList(getRowList());
    }

    public void addTableListener(TableListener listener) {
        // A listener is kept once; adding it again does nothing.
        if (!tableListeners.contains(listener)) {
            tableListeners.add(listener);
        }
    }

    public void removeTableListener(TableListener listener) {
        tableListeners.remove(listener);
    }

    /** Inserts the row at the index; an index out of the table (such as -1) adds it at the end. */
    public void insertRow(ColumnRow row, int index) {
        // With 3 rows, index 1 inserts the row second, while -1, 3 or 7 add it fourth.
        int at = index < 0 || index > getRowCount() ? getRowCount() : index;
        insertRow(at, (Object) row);
        // Listeners hear of the row only once it is in the table.
        for (TableListener listener : tableListeners) {
            listener.onRowAdded(row);
        }
    }

    /** The index of the first row the filter accepts; -1 when none does. */
    public int indexOf(RowFilter filter) {
        for (int i = 0; i < getRowCount(); i++) {
            // Every row is passed to the filter, null rows too.
            if (filter.accept(getRowAt(i))) {
                return i;
            }
        }
        // -1 also for an empty table.
        return -1;
    }

    /** The rows the filter accepts, in an array of the type of the one given. */
    public ColumnRow[] collectRows(RowFilter filter, ColumnRow[] into) {
        List<ColumnRow> rows = new ArrayList<ColumnRow>();
        for (int i = 0; i < getRowCount(); i++) {
            ColumnRow row = getRowAt(i);
            // Null rows are skipped before the filter is asked.
            if (row != null && filter.accept(row)) {
                rows.add(row);
            }
        }
        // toArray fills into when it is big enough, setting the slot after the last row to null;
        // otherwise it makes a new array of into's type.
        return rows.toArray(into);
    }

    public void removeRows(RowFilter filter) {
        // Adapts the filter to a predicate, so both forms share one removal loop.
        removeRows((RowPredicate) row -> filter.accept(row));
    }

    /** Removes every row the predicate accepts; the table listeners hear of each one. */
    public void removeRows(RowPredicate predicate) {
        // Walks backwards so removing a row does not shift the rows still to visit.
        for (int i = getRowCount() - 1; i >= 0; i--) {
            Object row = getRowObject(i, 0);
            // Objects that are not column rows are skipped and stay in the table.
            if (row instanceof ColumnRow && predicate.test((ColumnRow) row)) {
                removeRow(row);
                // Listeners hear of each row after it has gone.
                for (TableListener listener : tableListeners) {
                    listener.onRowRemoved(row);
                }
            }
        }
    }

    /**
     * Volatile, so a destroy on one thread is seen by isDisposed on another.
     */
    private volatile boolean disposed;

    /** True once the table was destroyed. */
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void destroy() {
        // Set before super.destroy, so work started during destroy already sees the table as
        // disposed.
        disposed = true;
        super.destroy();
    }

    /** Repaints the rows from first to last. */
    public void refreshRange(int first, int last) {
        // An empty table or a range with last before first repaints nothing.
        if (getRowCount() == 0 || last < first) {
            return;
        }
        // Clamped to the table: with 5 rows, refreshRange(-2, 9) updates rows 0 to 4.
        fireTableRowsUpdated(Math.max(0, first), Math.min(last, getRowCount() - 1));
    }

    /** Orders the rows by the sort state's column, keeping the order of rows that compare equal. */
    private class RowSorter implements SortableModel {
        private final List<Integer> sortKeys = new ArrayList<Integer>();

        @Override
        public void resort() {
            // Does nothing unless sorting is on and a sort column is set.
            if (!sortingEnabled || sortState == null || sortState.getColumn() == null) {
                return;
            }
            Comparator comparator = sortState.getColumn().getComparator(null);
            // A column without a comparator keeps the present order.
            if (comparator == null) {
                return;
            }
            // Sorts a copy, so the comparator never sees a half-reordered table.
            List rows = new ArrayList(getRowList());
            // Collections.sort is stable, so equal rows keep their order, descending too.
            Collections.sort(rows, sortState.isDescending() ? comparator.reversed() : comparator);
            // Cleared and refilled in sorted order; a single data-changed event then repaints all
            // rows.
            getDataModel().clear();
            for (Object row : rows) {
                getDataModel().add(row);
            }
            fireTableDataChanged();
        }

        @Override
        public List<Integer> getSortKeys() {
            return sortKeys;
        }
    }
}
