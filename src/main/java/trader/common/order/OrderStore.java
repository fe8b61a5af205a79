package trader.common.order;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Order;

/** The completed orders kept for the session, in the order they were stored. */
public class OrderStore {
    /**
     * Insertion ordered. Adding an order that is already held keeps it in its first position.
     */
    private final Set<Order> orders = new LinkedHashSet<>();

    public synchronized boolean contains(Order order) {
        return orders.contains(order);
    }

    public synchronized void add(Order order) {
        orders.add(order);
    }

    /** The stored order under the key; null when there is none. */
    public synchronized Order find(Object key) {
        for (Order order : orders) {
            // A null key never matches anything, not even an order whose own key is null.
            if (key != null && key.equals(order.getKey())) {
                return order;
            }
        }
        return null;
    }

    /**
     * Hands the sink the stored orders of the interval: those completed since its start, and those
     * whose completion time is not known.
     */
    public void replay(talrenex.history.HistoricalInterval interval, talrenex.history.HistorySink sink) {
        java.util.List<Order> copy;
        // The copy is taken under the lock and the sink is fed outside it, so other threads are
        // not held up for the whole replay.
        synchronized (this) {
            copy = new java.util.ArrayList<Order>(orders);
        }
        java.util.Date start = interval != null ? interval.toDate() : null;
        for (Order order : copy) {
            jutils.ContractDetails completed = order.getCompletedTime();
            // An order completed exactly at the start is kept. A null interval keeps every order.
            if (start == null || completed == null || !completed.getTime().before(start)) {
                sink.addOrder(order);
            }
        }
    }

    public synchronized void clear() {
        orders.clear();
    }
}
