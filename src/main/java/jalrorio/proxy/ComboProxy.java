package jalrorio.proxy;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * Stands for the orders a quote panel placed for a combo, so they can be gone through together.
 */
public class ComboProxy {
    private final List<Order> orders = new ArrayList<Order>();

    public synchronized void add(Order order) {
        // An order already held, by Order.equals, is not added again, so it is gone through once.
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    public synchronized List<Order> getOrders() {
        // A copy, so callers can go through it while orders are added or cleared.
        return new ArrayList<Order>(orders);
    }

    public synchronized void clear() {
        orders.clear();
    }
}
