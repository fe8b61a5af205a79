package jclient;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Returned by {@link AppContext#getConflictChecker()}: keeps the orders whose reference contracts
 * conflict with another order's, with the message that tells of the conflict.
 */
public class ConflictChecker {
    /**
     * Weak keys: an order no longer held anywhere else drops out with its message, and no clear is
     * needed. Orders are matched by equals and hashCode.
     */
    private final Map<Order, String> conflicts = new WeakHashMap<Order, String>();

    /** Records a conflict of the order; a null message clears it. */
    public synchronized void setConflict(Order order, String message) {
        if (message == null) {
            conflicts.remove(order);
        } else {
            conflicts.put(order, message);
        }
    }

    public synchronized boolean isConflicting(Order order) {
        // A null order is never reported as conflicting, whatever was stored.
        return order != null && conflicts.containsKey(order);
    }

    /** The message of the order's conflict; null when it has none. */
    public synchronized String getConflictMessage(Order order) {
        return order == null ? null : conflicts.get(order);
    }
}
