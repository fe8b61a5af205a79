package jclient;

/**
 * Returned by {@link AppContext#getOrderSubmitter()}: places the orders that entry panels create.
 */
public class OrderSubmitter {

    /** Places the creator's order for the contract through the session's order manager. */
    public Order submit(Contract2 contract, OrderCreator creator, Session session) {
        return AppContext.getInstance().getOrderManager().submit(contract, creator, null,
                trader.order.TransmitMode.DEFAULT);
    }

    /**
     * Asks the security definitions of the contract a basket order names (its symbol, security type
     * and, for a directly routed order, its exchange); the processor goes on with the answer, which
     * is empty when none is known.
     */
    public void submit(BasketOrder contract, trader.tab.TradeWindow window, SecDefProcessor processor) {
        SecDefRequest request = new SecDefRequest(contract.getSymbol(), contract.isDirect() ? contract.getExchange() : null,
                contract.getSecType(), 0);
        AppContext.getInstance().getSecDefService().request(request, processor);
    }

    /**
     * The same for an order message that names its contract; a callback that takes security
     * definitions gets them, any other callback is not told.
     */
    public void submit(jfix.OrderMessage message, ParentWindow window, ActionCallback callback) {
        if (message instanceof BasketOrder && callback instanceof SecDefProcessor) {
            submit((BasketOrder) message, window instanceof trader.tab.TradeWindow ? (trader.tab.TradeWindow) window : null,
                    (SecDefProcessor) callback);
        }
    }
}
