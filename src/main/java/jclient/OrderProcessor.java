package jclient;

/**
 * Returned by {@link AppContext#getOrderProcessor()}.
 */
public class OrderProcessor {

    /** Sends the order to the server; false when it was not sent. */
    public boolean place(Order order) {
        return AppContext.getInstance().getOrderService().transmit(order);
    }

    /** Asks the server to cancel the order, from the given window; false when it was not sent. */
    public boolean cancel(Order order, trader.order.WindowType windowType) {
        // The window type is set on the order first, so it is in place when the controller cancels
        // the order.
        order.setWindowType(windowType);
        return AppContext.getInstance().getOrderController().cancelOrder(order);
    }
}
