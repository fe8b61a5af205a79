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
}
