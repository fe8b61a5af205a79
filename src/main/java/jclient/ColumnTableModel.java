package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.data.table.RowPredicate;

/**
 * A table model of rows shown in the columns of a layout: each cell is the column's value for
 * the row. As a columned model, its columns render, edit and take the clicks of its cells.
 */
public class ColumnTableModel extends ColumnedTableModel {
    private final Layout layout;
    private final List<ColumnRow> rows;

    @SuppressWarnings("unchecked")
    public ColumnTableModel(Layout layout) {
        // No column list goes to the superclass; the columns are read from the layout on each
        // call.
        super(null);
        this.layout = layout;
        // Every access to rows synchronizes on this list, so appends, removals and sorts from
        // other threads don't interleave with table reads.
        this.rows = rowList();
    }

    public Layout getLayout() {
        return layout;
    }

    /** The columns shown: the layout's primary columns, then its secondary ones. */
    @Override
    public ColumnList getColumns() {
        // A new list on each call, so callers may change it without touching the layout.
        ColumnList shown = new ColumnList();
        Columns columns = layout == null ? null : layout.getColumns();
        if (columns != null) {
            shown.addAll(columns);
        }
        return shown;
    }

    /** Same as getColumns. */
    @Override
    public ColumnList getColumnList() {
        return getColumns();
    }

    /** The shown column at the index; all rows have the same columns. */
    @Override
    public IColumn getColumnAt(int col, int row) {
        return getColumnAt(col);
    }

    /**
     * The shown column at the index (the layout's primary columns, then its secondary ones), or
     * null; unlike getColumns(), it copies no list, as it is asked for each cell.
     */
    public Column getColumnAt(int index) {
        if (layout == null) {
            return null;
        }
        Columns primary = layout.getPrimaryColumns();
        // Indexes at or past the primary count fall into the secondary columns: with 3 primary
        // columns, index 4 is secondary column 1.
        return index < primary.size() ? primary.getColumn(index) : layout.getSecondaryColumns().getColumn(index - primary.size());
    }

    @Override
    public int getColumnCount() {
        // Zero without a layout, matching getColumnAt's null.
        return layout == null ? 0 : layout.getPrimaryColumns().size() + layout.getSecondaryColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return getColumnAt(column).getHeaderText();
    }

    @Override
    public int getRowCount() {
        synchronized (rows) {
            return rows.size();
        }
    }

    /** True when the model holds a row. */
    public boolean hasRows() {
        return getRowCount() > 0;
    }

    public ColumnRow getRowAt(int index) {
        synchronized (rows) {
            // An out-of-range index, such as one read before a concurrent removal, gives null
            // instead of throwing.
            return index >= 0 && index < rows.size() ? rows.get(index) : null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColumnRow row = getRowAt(rowIndex);
        Column column = getColumnAt(columnIndex);
        // Null when either the row or the column is missing.
        return row == null || column == null ? null : column.getValue(row);
    }

    /** Adds the row at the end; its index is returned. */
    public int appendRow(ColumnRow row) {
        int index;
        synchronized (rows) {
            rows.add(row);
            // Read inside the lock, so a concurrent append can't shift the returned index.
            index = rows.size() - 1;
        }
        return index;
    }

    public void removeRow(int index) {
        synchronized (rows) {
            // An out-of-range index is ignored.
            if (index >= 0 && index < rows.size()) {
                rows.remove(index);
            }
        }
    }

    public void clearRows() {
        synchronized (rows) {
            rows.clear();
        }
    }

    /** The first row the predicate accepts, or null. */
    public ColumnRow findRow(RowPredicate predicate) {
        synchronized (rows) {
            // The predicate runs while the lock is held, so it must not wait on a thread that
            // takes the rows.
            for (ColumnRow row : rows) {
                if (predicate.test(row)) {
                    return row;
                }
            }
        }
        return null;
    }

    public int indexOf(Object row) {
        synchronized (rows) {
            return rows.indexOf(row);
        }
    }

    /** Puts the rows in the comparator's order. */
    public void sortBy(Comparator<? super ColumnRow> comparator) {
        synchronized (rows) {
            // Sorted under the lock, so no reader sees a half-sorted list; the comparator runs
            // while the lock is held.
            Collections.sort(rows, comparator);
        }
    }

    /** The rows, in table order. */
    public List<ColumnRow> getRows() {
        synchronized (rows) {
            // A copy, so callers can iterate it without holding the lock.
            return new ArrayList<ColumnRow>(rows);
        }
    }
}
