package jclient;

import java.util.List;

import jcolumn.Layout;

import jtable.jtsrow.TableRow;
import jtable.layout.TableLayout;

/**
 * A column table model whose rows are tracked while the table is shown: an active table tells
 * its listeners of every change, an inactive one only keeps its rows.
 */
public abstract class BaseTable extends ColumnTableModel {
    private final TableLayout tableLayout;
    private final boolean evenRefresh;
    private final TableSettings tableSettings = new TableSettings();
    /**
     * Tables start active, so events pass from construction until deactivate is called.
     */
    private boolean active = true;

    protected BaseTable(Layout layout, TableLayout tableLayout, boolean evenRefresh) {
        super(layout);
        this.tableLayout = tableLayout;
        this.evenRefresh = evenRefresh;
    }

    public TableLayout getTableLayout() {
        return tableLayout;
    }

    /** Whether every row is refreshed, not only the ones that changed. */
    public boolean isEvenRefresh() {
        return evenRefresh;
    }

    public TableSettings getTableSettings() {
        return tableSettings;
    }

    /** Whether rows of the class can be shown in the table. */
    public abstract boolean isSupportedClass(Class clazz);

    /** The rows kept at the top that do not take part in sorting. */
    public abstract int getFixedRowCount();

    /** Called when an order shown in the table changed. */
    public abstract void onRowChanged(Order order);

    /** The rows a filter lets through; null when the table is not filtered. */
    public abstract List getFilteredRows();

    /** Adds a row; only rows of a supported class are taken. Returns its index, or -1. */
    public int addRow(TableRow row) {
        // Rows that are not ColumnRow, or whose class is unsupported, are refused with -1 rather
        // than an exception.
        if (!(row instanceof ColumnRow) || !isSupportedClass(row.getClass())) {
            return -1;
        }
        return appendRow((ColumnRow) row);
    }

    public void activate() {
        active = true;
        // Reactivating fires a full data change, because changes made while inactive were never
        // reported to listeners.
        fireTableDataChanged();
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void fireTableDataChanged() {
        // Only whole-table and row-deletion events are held back while inactive; other fire
        // methods are not gated here.
        if (active) {
            super.fireTableDataChanged();
        }
    }

    @Override
    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        if (active) {
            super.fireTableRowsDeleted(firstRow, lastRow);
        }
    }

    /** Drops the rows when the table is no longer shown. */
    public void destroy() {
        // Rows go first, then the flag; a later activate shows an empty table.
        clearRows();
        active = false;
    }
}
