package jclient;

/**
 * Sends the session's order requests, such as cancels, over the login's trading service.
 */
public class OrderController {

    private final AppContext context;

    public OrderController(AppContext context) {
        this.context = context;
    }

    /**
     * Asks the server to cancel the order, through the session's order manager, which knows the
     * order's client order id.
     * @return false when there is no active trading service or order manager
     */
    public boolean cancelOrder(Order order) {
        trader.order.OrderManager manager = context.getOrderManager();
        // If either is missing, the method returns false before any request is made.
        if (context.getTradingService() == null || manager == null) {
            return false;
        }
        // True means only that the cancel went to the manager, not that the server cancelled the
        // order.
        manager.cancel(order, null);
        return true;
    }
}
