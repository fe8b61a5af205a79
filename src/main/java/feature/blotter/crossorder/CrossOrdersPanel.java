package feature.blotter.crossorder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import feature.blotter.BlotterRow;

import trader.common.data.table.RowKey;

/**
 * The orders a cross order can be built against: the blotter order of the dialog and the
 * session's other working orders of its symbol that take a cross container. Their changes are
 * shown as they come.
 */
class CrossOrdersPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final BlotterCrossOrderDialog owner;
    private final trader.order.OrderListener listener;
    private final CrossTablePanel tablePanel;
    /** Hands the session's changes of the table's orders on to the listener. */
    private final jclient.OrderListener changes = new jclient.OrderListener() {
        @Override
        public void orderChanged(Order order) {
            // Only orders already in the table are passed on. Changes to any other order are
            // ignored.
            if (order != null && hasRow(order)) {
                listener.onOrder(order);
            }
        }
    };

    CrossOrdersPanel(BlotterCrossOrderDialog owner, trader.order.OrderListener listener, Order order) {
        super(new BorderLayout());
        this.owner = owner;
        this.listener = listener;
        // The blotter source takes the orders shown before the table asks the session for them.
        owner.getBlotterSource().includeTicket(order);
        for (Order other : AppContext.getInstance().getOrders().getAll()) {
            // Excludes the dialog's own order and cross orders. An order with no symbol is
            // skipped. If the dialog's order has no symbol, nothing matches.
            if (other != order && other.acceptsCrossContainer() && !other.isCrossOrder()
                    && other.getSymbol() != null && other.getSymbol().equals(order.getSymbol())) {
                owner.getBlotterSource().includeTicket(other);
            }
        }
        tablePanel = new CrossTablePanel(owner);
        add(tablePanel, BorderLayout.CENTER);
        // The table must exist first. The row is added only if the blotter has not listed the
        // order already.
        addOrder(order);
        // Registered last. Only release removes it, so a panel that is never released keeps
        // receiving changes.
        AppContext.getInstance().getOrders().addListener(changes);
    }

    /** Adds the row of an order the session does not list yet, such as a new one. */
    private void addOrder(Order order) {
        if (order == null || hasRow(order)) {
            return;
        }
        tablePanel.getModel().addRow(new BlotterRow(order));
    }

    /** Whether the table has the order's row. */
    private boolean hasRow(Order order) {
        return tablePanel.getModel().findRow(new RowKey(order)) != null;
    }

    CrossTablePanel getTablePanel() {
        return tablePanel;
    }

    /** The orders of the table, in table order. */
    List getOrders() {
        List<Order> orders = new ArrayList<Order>();
        for (int i = 0; i < tablePanel.getModel().getRowCount(); i++) {
            ColumnRow row = tablePanel.getModel().getRowAt(i);
            // Rows with no order are left out, so the list can be shorter than the row count.
            if (row != null && row.getOrder() != null) {
                orders.add(row.getOrder());
            }
        }
        return orders;
    }

    /** The order of the first selected row; null when none is selected. */
    Order getSelectedOrder() {
        int viewRow = tablePanel.getTable().getSelectedRow();
        if (viewRow < 0) {
            return null;
        }
        // The view row is converted to a model index before the row is read, which matters when
        // sorted.
        ColumnRow row = tablePanel.getTable().layoutModel().getRow(tablePanel.getTable().convertRowIndexToModel(viewRow));
        return row == null ? null : row.getOrder();
    }

    /** Shows the order's row again. */
    void refreshOrder(Order order) {
        // Looked up by order key. For a row not found (-1), nothing is fired.
        int row = tablePanel.getModel().indexOf(order.getOrderKey());
        if (row >= 0) {
            tablePanel.getModel().fireTableRowsUpdated(row, row);
        }
    }

    /** Stops hearing of the orders' changes. */
    void release() {
        AppContext.getInstance().getOrders().removeListener(changes);
        tablePanel.release();
    }
}
