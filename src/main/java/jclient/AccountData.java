package jclient;

import java.util.List;

import jtable.row.TableRow;

import trader.common.data.table.TableColumn;

/**
 * The orders the session lists for its accounts, as the order wizard reads them: the wizard finds
 * an order among them by its id, and as a table row they give the wizard's "Ticker" and "Order"
 * columns the contract and the first of the orders, null while there is none.
 */
public class AccountData implements TableRow {

    private List<Order> orders() {
        // The orders are read through the running session on every call, so two calls can see
        // different lists. A session must exist.
        return AppContext.getInstance().getOrders().getAll();
    }

    /** The position of the order with the id among the orders, or -1. */
    public int indexOf(long orderId) {
        List<Order> orders = orders();
        // Positions hold only for the list read here. When ids repeat, the first match wins.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public Object getValue(TableColumn column) {
        List<Order> orders = orders();
        if (orders.isEmpty()) {
            return null;
        }
        Order first = orders.get(0);
        // Column keys are matched exactly, case included. Any other column gives null.
        if ("Ticker".equals(column.getKey())) {
            return first.getContract();
        }
        if ("Order".equals(column.getKey())) {
            return first;
        }
        return null;
    }
}
