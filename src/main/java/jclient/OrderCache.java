package jclient;

/**
 * Returned by {@link AppContext#getOrderCache()}. The attributes of the session's orders, by
 * order id.
 */
public class OrderCache {
    /**
     * A ConcurrentHashMap, so reads and writes may come from different threads; a null attributes
     * value makes put throw NullPointerException.
     */
    private final java.util.Map<Long, norrivio.Attributes> orders = new java.util.concurrent.ConcurrentHashMap<>();

    public void put(long orderId, norrivio.Attributes attributes) {
        orders.put(orderId, attributes);
    }

    public void remove(long orderId) {
        orders.remove(orderId);
    }

    public boolean contains(long orderId) {
        return orders.containsKey(orderId);
    }

    /** The session's order whose registry id is the container id; null when there is none. */
    public Order findByContainerId(long containerId) {
        // Long.MAX_VALUE stands for no container and never reaches the registry.
        return containerId == Long.MAX_VALUE ? null : AppContext.getInstance().getOrderRegistry().findById(containerId);
    }

    /** The order's attributes; null for an order the cache doesn't know. */
    public norrivio.Attributes getAttributes(long orderId) {
        return orders.get(orderId);
    }
}
