package feature.lh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Order;

/**
 * The schedule events of the session's orders, by order id. A request for an event that is not
 * known yet waits until the event is put.
 */
public class OrderEvents {
    /**
     * Keyed by order id; an order whose event is known has no waiting listeners, since put clears
     * them.
     */
    private final Map<Integer, OrderEvent> events = new HashMap<>();
    private final Map<Integer, List<OrderEventListener>> pending = new HashMap<>();

    /** The event of the order, or null while it is not known. */
    public synchronized OrderEvent lookup(Order order) {
        return events.get(order.getId());
    }

    /** Asks for the event of the order; the listener is told once it is known. */
    public void request(Order order, OrderEventListener listener) {
        OrderEvent event;
        synchronized (this) {
            event = events.get(order.getId());
            if (event == null) {
                // A listener is kept once per order even if it asks repeatedly, so it is told only
                // once.
                List<OrderEventListener> list = pending.computeIfAbsent(order.getId(), k -> new ArrayList<>());
                if (!list.contains(listener)) {
                    list.add(listener);
                }
                return;
            }
        }
        // Told outside the lock, so the listener may call back into this object.
        listener.onOrderEvent(order, event);
    }

    /** Keeps the event of the order and tells the listeners waiting for it. */
    public void put(Order order, OrderEvent event) {
        List<OrderEventListener> waiting;
        synchronized (this) {
            events.put(order.getId(), event);
            // Waiting listeners are taken off under the lock and told outside it; any request
            // after this point gets the event directly.
            waiting = pending.remove(order.getId());
        }
        if (waiting != null) {
            for (OrderEventListener listener : waiting) {
                listener.onOrderEvent(order, event);
            }
        }
    }

    /** Forgets the event of the order, e.g. once it is done. */
    public synchronized void remove(Order order) {
        events.remove(order.getId());
        // Listeners still waiting for this order are dropped and never told.
        pending.remove(order.getId());
    }
}
