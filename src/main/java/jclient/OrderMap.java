package jclient;

public class OrderMap {

    /**
     * Two indexes of the same orders, one by handle key and one by order id. Both change together
     * under the object's lock.
     */
    private final java.util.Map<Object, Order> byKey = new java.util.HashMap<Object, Order>();
    private final java.util.Map<Long, Order> byId = new java.util.HashMap<Long, Order>();

    /** Keeps the order under its handle's key and its order id; the instrument is the one it trades. */
    public synchronized void add(Order order, jclient.Instrument2 instrument) {
        byKey.put(order.getHandle().getKey(), order);
        byId.put(Long.valueOf(order.getOrderId()), order);
    }

    /** The order with the order id, or null. */
    public synchronized Order find(long orderId) {
        return byId.get(Long.valueOf(orderId));
    }

    /** Drops the order kept under the handle key; returns it, or null. */
    public synchronized Order remove(Object key) {
        // Removal is by handle key. The id entry is then dropped using the removed order's own id.
        Order order = byKey.remove(key);
        if (order != null) {
            byId.remove(Long.valueOf(order.getOrderId()));
        }
        return order;
    }

    public synchronized int size() {
        return byKey.size();
    }
}
