package jclient;

/**
 * Opens an order for changes: in the order ticket when the order uses the ticket editor,
 * otherwise in the order entry it was made in. Returned by {@link OrderService#getModifier()}.
 */
public class OrderModifier {

    public void modify(Order order) {
        // A null order skips the ticket and goes to the composite dispatcher as it is.
        if (order != null && order.usesTicketEditor()) {
            AppContext.getInstance().getOrderTicketManager().openOrder(order, null);
            return;
        }
        AppContext.getInstance().getOrderManager().getCompositeDispatcher().dispatch(order, null);
    }
}
