package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's live orders in the order they arrived, keyed by order id; the registered
 * {@link OrderListener}s hear of each order added or removed and of the list being cleared.
 */
public class OrderList {

    /**
     * LinkedHashMap keeps arrival order, so getAll is oldest first. Keys are order ids as decimal
     * text, so findOrder must be given the id in that same form.
     */
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /**
     * Copy-on-write lets a listener remove itself while being told, as waitForTicket does, without
     * a ConcurrentModificationException.
     */
    private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();

    public void addListener(OrderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OrderListener listener) {
        listeners.remove(listener);
    }

    /** Adds the order, or replaces the one with its id, and tells the listeners. */
    public void add(Order order) {
        Order previous;
        // Only the map access is locked; listeners are told after the lock is released.
        synchronized (orders) {
            previous = orders.put(String.valueOf(order.getOrderId()), order);
        }
        for (OrderListener listener : listeners) {
            // A new id is told as onAdded. An order whose id is already in the list is told as
            // orderChanged.
            if (previous == null) {
                listener.onAdded(order, true);
            } else {
                listener.orderChanged(order);
            }
        }
    }

    public void remove(Order order) {
        Order removed;
        synchronized (orders) {
            removed = orders.remove(String.valueOf(order.getOrderId()));
        }
        // Removing an order that is not in the list tells no listener.
        if (removed != null) {
            for (OrderListener listener : listeners) {
                listener.onRemoved(removed);
                // Each listener hears onOrderDone after onRemoved, only for a done state. The flag
                // is true only for CANCELLED.
                if (removed.getState() != null && removed.getState().isDone()) {
                    listener.onOrderDone(removed, removed.getState() == jfix.FixOrderState.CANCELLED);
                }
            }
        }
    }

    public void clear() {
        synchronized (orders) {
            orders.clear();
        }
        // Each listener hears onClear and then ordersReset, even when the list was already empty.
        for (OrderListener listener : listeners) {
            listener.onClear();
            listener.ordersReset();
        }
    }

    /** A copy of the orders, oldest first. */
    public List<Order> getAll() {
        synchronized (orders) {
            // The copy is made under the lock, so callers can walk it without holding the lock.
            return new ArrayList<Order>(orders.values());
        }
    }

    /** True when an order of the list passes the filter. */
    public boolean anyMatch(OrderFilter filter) {
        // Walks a snapshot, so the filter runs without the lock.
        for (Order order : getAll()) {
            if (filter.accepts(order)) {
                return true;
            }
        }
        return false;
    }

    public Order[] getOrders() {
        return getAll().toArray(new Order[0]);
    }

    public int size() {
        synchronized (orders) {
            return orders.size();
        }
    }

    /** The order with the id, or null. */
    public Order findOrder(String orderId) {
        synchronized (orders) {
            return orders.get(orderId);
        }
    }

    /** The combo order with the id, or null when there is none or the order is no combo. */
    public ComboLegOrder getOrder(String orderId) {
        Order order = findOrder(orderId);
        // An order with the id that is not a combo gives null, the same as a missing id.
        return order instanceof ComboLegOrder ? (ComboLegOrder) order : null;
    }
}
