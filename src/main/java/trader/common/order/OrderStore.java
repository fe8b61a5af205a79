package trader.common.order;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Order;

/** The completed orders kept for the session, in the order they were stored. */
public class OrderStore {
    private final Set<Order> orders = new LinkedHashSet<>();

    public synchronized boolean contains(Order order) {
        return orders.contains(order);
    }

    public synchronized void add(Order order) {
        orders.add(order);
    }

    public synchronized void clear() {
        orders.clear();
    }
}
