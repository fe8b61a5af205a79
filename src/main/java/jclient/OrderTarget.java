package jclient;

/**
 * Where the orders of an order entry panel go: each order placed is kept, and sent or only saved.
 */
public class OrderTarget {
    /**
     * Copy-on-write, so place, getOrders and reset can run on different threads without a lock.
     */
    private final java.util.List<Order> orders = new java.util.concurrent.CopyOnWriteArrayList<Order>();

    /** Keeps the order and sends it, or with transmit false only saves it with the session's orders. */
    public void place(Order order, boolean transmit) {
        // Kept before it is handed to the sender, so the order stays listed even when sending
        // throws.
        orders.add(order);
        if (transmit) {
            AppContext.getInstance().getOrderSender().send(order);
        } else {
            AppContext.getInstance().getOrderSender().save(order, order.getWindowType());
        }
    }

    /** The orders placed since the last reset. */
    public java.util.List<Order> getOrders() {
        // A snapshot; orders placed later do not appear in it.
        return new java.util.ArrayList<Order>(orders);
    }

    /** Forgets the orders placed. */
    public void reset() {
        orders.clear();
    }
}
