package jclient;

/**
 * Returned by {@link AppContext#getOrderService()}.
 */
public class OrderService {

    /** Sends the order to the server through the session's order manager; false when it was not sent. */
    public boolean transmit(Order order) {
        return AppContext.getInstance().getOrderManager().transmit(order);
    }

    private final OrderModifier modifier = new OrderModifier();

    /** Opens orders for changes. */
    public OrderModifier getModifier() {
        return modifier;
    }
}
