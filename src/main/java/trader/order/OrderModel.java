package trader.order;

import jclient.Order;

/**
 * An order as a window edits it before it is sent.
 */
public class OrderModel {
    /**
     * Holds the caller's Order itself, not a copy, so edits show there.
     */
    private final Order order;

    public OrderModel(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
