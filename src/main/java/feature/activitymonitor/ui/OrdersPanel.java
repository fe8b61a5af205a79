package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.ColumnTableModel;
import jclient.OrderRow;

import jcolumn.LayoutKind;

import trader.common.order.OrdersTableModel;

/**
 * The orders view of the activity monitor: the session's orders, filtered by the filter model, in
 * the columns of the activity monitor's orders layout.
 */
public class OrdersPanel extends JPanel {
    private final OrdersFilterModel filterModel = new OrdersFilterModel();
    private final OrdersTableModel tableModel = new OrdersTableModel(AppContext.getInstance().getOrders());
    private final ColumnTableModel columnModel = new ColumnTableModel(LayoutKind.ACTIVITY_MONITOR_ORDERS_KIND.getLayout());
    /**
     * The table shows columnModel, not tableModel; fillRows copies the filtered orders across.
     */
    private final JTable table = new jtable.basic.TableFlags(columnModel, null);
    private final Runnable filterListener = this::applyFilter;

    public OrdersPanel() {
        super(new BorderLayout());
        table.setFillsViewportHeight(true);
        add(new JScrollPane(table), BorderLayout.CENTER);
        filterModel.addListener(filterListener);
        // Any change in the orders model rebuilds every row, so the table follows both filtering
        // and reloads.
        tableModel.addTableModelListener(e -> fillRows());
        // Applied after both listeners are in place, so any change it makes reaches the table.
        applyFilter();
    }

    /** One row for each order the filter lets through, in the order the orders model has them. */
    private void fillRows() {
        // Rows are cleared and built anew, not updated in place, so every row object is new after
        // each change.
        columnModel.clearRows();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            ColumnRow row = new OrderRow();
            row.setOrder(tableModel.getOrderAt(i));
            row.setContract(row.getOrder().getContract());
            columnModel.appendRow(row);
        }
        // One data-changed event after all rows are appended, not one per row.
        columnModel.fireTableDataChanged();
    }

    public OrdersFilterModel getFilterModel() {
        return filterModel;
    }

    public JTable getTable() {
        return table;
    }

    private void applyFilter() {
        switch (filterModel.getFilterType()) {
        case LIVE:
            tableModel.showActiveOnly();
            break;
        case COMPLETED:
            tableModel.showInactiveOnly();
            break;
        default:
            tableModel.showAll();
            break;
        }
    }

    public void refresh() {
        tableModel.reload();
    }

    public void setHeadersVisible(boolean visible) {
        table.getTableHeader().setVisible(visible);
    }

    public void setGridVisible(boolean visible) {
        table.setShowGrid(visible);
    }

    public void setTableFont(Font font) {
        if (font != null) {
            table.setFont(font);
            // Row height follows the font: a font 15 pixels high gives rows 17 pixels high. A null
            // font leaves both font and height unchanged.
            table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
        }
    }

    /** Stops following the orders of the session. */
    public void dispose() {
        filterModel.removeListener(filterListener);
        tableModel.dispose();
    }
}
