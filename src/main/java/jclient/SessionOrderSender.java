package jclient;

import trader.order.WindowType;

/**
 * Returned by {@link AppContext#getOrderSender()}: sends, saves and cancels the session's orders
 * through its order manager.
 */
public class SessionOrderSender {
    /**
     * One pacer per sender, made with it.
     */
    private final OrderPacer pacer = new OrderPacer(this);

    /**
     * Looked up on every call, so the context must have its order manager before any order goes
     * through here.
     */
    private static trader.order.OrderManager manager() {
        return AppContext.getInstance().getOrderManager();
    }

    /** Keeps the order with the session's orders without sending it: a new one joins them as the window's. */
    public void save(Order order, WindowType origin) {
        OrderList orders = AppContext.getInstance().getOrders();
        // Attached only when not yet among the session's orders, so saving twice attaches once.
        // The update fires either way, so edits to a known order reach its listeners.
        if (!orders.getAll().contains(order)) {
            manager().attach(order, origin);
        }
        order.fireUpdate();
    }

    /** Sends the order. */
    public boolean transmit(Order order, boolean confirm, boolean preview, boolean force) {
        return manager().transmit(order);
    }

    /** Sends the order as it is (a new order or the modified version of a working one). */
    public boolean send(Order order) {
        return manager().transmit(order);
    }

    /** Sends the order at once. */
    public boolean transmitNow(Order order) {
        return manager().transmit(order);
    }

    public void cancel(Order order, WindowType origin) {
        manager().cancel(order, origin);
    }

    /** Cancels each of the orders. */
    public void cancel(Order[] orders, WindowType origin) {
        // Cancelled one at a time, in array order.
        for (Order order : orders) {
            cancel(order, origin);
        }
    }

    /**
     * Sends the cross of the contract of the conid under the symbol, giving the reason in the log;
     * the callback gets the server's answers. False when it could not be sent.
     */
    public boolean sendCross(int conid, String symbol, String reason, CrossSender callback) {
        OrderRequest request = new OrderRequest();
        request.setKey(symbol);
        // For an unknown conid the request carries only the symbol, with no security type or
        // exchange.
        Contract2 contract = AppContext.getInstance().getContractStore().lookup(conid);
        if (contract != null) {
            request.setSecType(contract.getSecType());
            request.setExchange(contract.getExchange());
        }
        // Logged before sending, so the reason appears even when the send fails.
        jutils.StringUtils.log(reason + ": conid " + conid + " as " + symbol);
        return AppContext.getInstance().sendRequest(request, callback);
    }

    public OrderPacer getPacer() {
        return pacer;
    }
}
