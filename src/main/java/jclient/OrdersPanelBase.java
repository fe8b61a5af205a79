package jclient;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A panel of orders, one row per order keyed by the order's row key: the table that shows it, its
 * status bar and summary, and the controller that answers for its popup.
 */
public abstract class OrdersPanelBase extends TablePanel implements feature.blotter.OrdersPage {

    private jtable.layout.LayoutModel layoutModel;
    private boolean buffered;
    private final JComponent statusBar = new JLabel();
    /**
     * Starts visible, and only hideSummary changes it.
     */
    private boolean summaryVisible = true;
    private final OrdersPanelController controller = new OrdersPanelController();

    protected OrdersPanelBase(jtable.basic.ColumnList columns) {
        super(columns);
    }

    protected OrdersPanelBase(jcolumn.Layout columnLayout, jtable.layout.LayoutModel layoutModel, boolean buffered) {
        // The columns must exist before super runs, so they are taken straight from the layout. A
        // null layout gives an empty column list.
        super(columnsOf(columnLayout));
        setColumnLayout(columnLayout);
        this.layoutModel = layoutModel;
        this.buffered = buffered;
    }

    /**
     * Copies the layout's columns into a new list; a null layout yields an empty list.
     */
    private static jtable.basic.ColumnList columnsOf(jcolumn.Layout layout) {
        jtable.basic.ColumnList columns = new jtable.basic.ColumnList();
        if (layout != null) {
            columns.addAll(layout.getColumns());
        }
        return columns;
    }

    public jtable.layout.LayoutModel getLayoutModel() {
        return layoutModel;
    }

    public boolean isBuffered() {
        return buffered;
    }

    public JComponent getStatusBar() {
        return statusBar;
    }

    public void hideSummary() {
        summaryVisible = false;
    }

    public boolean isSummaryVisible() {
        return summaryVisible;
    }

    /** Makes the table that shows the panel. */
    public abstract CustomTable createTable();

    /** The table shows this panel's rows. */
    protected void installTable(CustomTable table) {
        // The table takes this panel as its model before the panel keeps the table.
        table.setModel(this);
        setTable(table);
    }

    public pelbetec.selection.Context getContext() {
        return pelbetec.selection.Context.UNKNOWN;
    }

    public boolean isFilterable() {
        return false;
    }

    /** Refreshes the views later, on the event thread. */
    public void refreshLater() {
        // Callers may be on any thread; the change event must fire on the event thread.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
    }

    public int getLayoutType() {
        return 0;
    }

    /** Columns the panel adds to its layout; none by default. */
    public List getExtraColumns() {
        // Null rather than an empty list, so callers must check for null.
        return null;
    }

    /** Told when an order of the panel changed. */
    public void orderChanged(Order o) {
    }

    /** The index of the row of the order with the id; -1 when none. */
    public int findRow(int orderId) {
        // Scans every row and returns the first match. Rows that are not ColumnRows, or that hold
        // no order, are skipped.
        for (int i = 0; i < getRowCount(); i++) {
            ColumnRow row = getRowAt(i);
            if (row != null && row.getOrder() != null && row.getOrder().getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public ColumnRow getRowAt(int index) {
        Object row = getRow(index);
        return row instanceof ColumnRow ? (ColumnRow) row : null;
    }

    /** Removes the row of the order with the row key; false when there is none. */
    public boolean removeRow(String rowKey) {
        for (int i = 0; i < getRowCount(); i++) {
            ColumnRow row = getRowAt(i);
            // A null key matches nothing. Keys are compared with equals.
            if (row != null && row.getOrder() != null && rowKey != null && rowKey.equals(row.getOrder().getRowKey())) {
                // Returns at once, so the index shift caused by the removal never affects the
                // loop.
                removeRow(i);
                return true;
            }
        }
        return false;
    }

    /** Adds a row for the order and its contract, kept under its row key. */
    public int insertRow(String rowKey, Order o) {
        BlotterRow row = new BlotterRow();
        row.setOrder(o);
        // The order must not be null; its contract is read here.
        row.setContract(o.getContract());
        return addRow(row);
    }

    /** Removes the row that holds the order. */
    public boolean removeOrder(Order o) {
        for (int i = 0; i < getRowCount(); i++) {
            ColumnRow row = getRowAt(i);
            // Matches by identity, and only the first row holding the order is removed.
            if (row != null && row.getOrder() == o) {
                removeRow(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so the controller is reached through the panel it belongs to.
     */
    public static OrdersPanelController getController(OrdersPanelBase panel) {
        return panel.controller;
    }
}
