package veldaren.massedit;

import jclient.Order;

/** One order of a mass edit. */
public class OrderModification {
    /**
     * Null until setOrder is called; MassEditor skips a modification without an order.
     */
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
