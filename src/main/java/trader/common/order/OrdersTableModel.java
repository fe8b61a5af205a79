package trader.common.order;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ClientItem;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderList;
import jclient.OrderListener;

import trader.order.TickFormatter;

/**
 * The orders of the session as rows of the activity orders table, either all of them or only the
 * active ones. The rows follow the session's order list.
 */
public class OrdersTableModel extends AbstractTableModel implements OrderListener {
    /**
     * The order of these names matches getValueAt: 0 symbol, 1 side, 2 quantity, 3 price, and any
     * other column the status.
     */
    private static final String[] COLUMNS = { "Symbol", "Side", "Quantity", "Price", "Status" };

    private final OrderList source;
    private final List<Order> rows = new ArrayList<Order>();
    /**
     * The show methods set at most one of activeOnly and inactiveOnly; with both false, every
     * order is a row.
     */
    private boolean activeOnly;
    private boolean inactiveOnly;
    private ClientItem focusedItem;
    private TickFormatter priceFormatter;

    public OrdersTableModel(OrderList source) {
        this.source = source;
        if (source != null) {
            // Stays registered until dispose, so the rows keep following the list until then.
            source.addListener(this);
        }
        reload();
    }

    /** Reads the rows again from the order list. */
    public void reload() {
        rows.clear();
        if (source != null) {
            for (Order order : source.getAll()) {
                if ((!activeOnly || order.isActive()) && (!inactiveOnly || !order.isActive())) {
                    rows.add(order);
                }
            }
        }
        fireTableDataChanged();
    }

    public void showAll() {
        activeOnly = false;
        inactiveOnly = false;
        reload();
    }

    public void showActiveOnly() {
        activeOnly = true;
        inactiveOnly = false;
        reload();
    }

    /** Shows only the orders that are no longer active. */
    public void showInactiveOnly() {
        activeOnly = false;
        inactiveOnly = true;
        reload();
    }

    public boolean isActiveOnly() {
        return activeOnly;
    }

    public boolean containsContract(Contract2 contract) {
        // Looks only at the rows shown, so an order of the contract hidden by the filter does not
        // count.
        for (Order order : rows) {
            if (Contract2.isSame(order.getContract(), contract)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the order, or -1. */
    public int indexOf(Order order) {
        return rows.indexOf(order);
    }

    public Order getOrderAt(int row) {
        // An out-of-range row gives null instead of throwing, and getValueAt then shows an empty
        // row.
        return row >= 0 && row < rows.size() ? rows.get(row) : null;
    }

    public void setFocusedItem(ClientItem focusedItem) {
        this.focusedItem = focusedItem;
        fireTableDataChanged();
    }

    public ClientItem getFocusedItem() {
        return focusedItem;
    }

    public void setPriceFormatter(TickFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
        fireTableDataChanged();
    }

    /** Stops following the order list. */
    public void dispose() {
        if (source != null) {
            source.removeListener(this);
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Order order = getOrderAt(row);
        if (order == null) {
            return null;
        }
        switch (column) {
        case 0:
            return order.getContract() != null ? order.getContract().getSymbol() : null;
        case 1:
            return jfix.OrderUtil.getSideName(order.getSide());
        case 2:
            return Integer.valueOf(order.getTotalQuantity());
        case 3:
            // an order without a limit price (Double.MAX_VALUE, as a market order) shows none
            if (order.getLimitPrice() == Double.MAX_VALUE) {
                return null;
            }
            // Without a formatter the raw Double is returned, and the table's renderer formats it.
            return priceFormatter != null ? priceFormatter.format(order.getLimitPrice()) : Double.valueOf(order.getLimitPrice());
        default:
            return order.getState();
        }
    }

    private void changed() {
        // Order list callbacks may arrive on any thread, so the reload and its table event are
        // moved onto the event dispatch thread.
        if (EventQueue.isDispatchThread()) {
            reload();
        } else {
            EventQueue.invokeLater(this::reload);
        }
    }

    /**
     * Every kind of change reloads all rows, because an order can move in or out of the active
     * filter.
     */
    @Override
    public void onAdded(Order order, boolean addToModel) {
        changed();
    }

    @Override
    public void onRemoved(Order order) {
        changed();
    }

    @Override
    public void onClear() {
        changed();
    }

    @Override
    public void orderChanged(Order order) {
        changed();
    }

    @Override
    public void orderStateChanged(Order order, boolean active) {
        changed();
    }
}
