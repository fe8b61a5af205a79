package jclient;

/**
 * Returned by {@link AppContext#getOrderService()}.
 */
public class OrderService {

    /** Sends the order to the server through the session's order manager; false when it was not sent. */
    public boolean transmit(Order order) {
        return AppContext.getInstance().getOrderManager().transmit(order);
    }

    /** The order keeps the defaults it was filled from, which later steps (routing) read back. */
    public void applyDefaults(Order order, SessionAccountSettings settings, belvalio.OrderDefault defaults) {
        order.setOrderDefault(defaults);
    }

    /** Brings an existing order into the window it is now worked in. */
    public void activate(Order order, trader.order.WindowType windowType) {
        order.setWindowType(windowType);
        order.activate();
    }

    /** Places an order for the contract from the creator, through the session's order manager. */
    public Order submit(Contract2 contract, OrderCreator creator, TabContent tab, trader.order.SubmitMode mode) {
        return AppContext.getInstance().getOrderManager().submit(contract, creator, tab,
                trader.order.TransmitMode.DEFAULT);
    }

    private final OrderModifier modifier = new OrderModifier();

    /** Opens orders for changes. */
    public OrderModifier getModifier() {
        return modifier;
    }

    /** Sends the session's order-related requests to the server. */
    public MessageSender getSender() {
        return AppContext.getInstance().getMessageSender();
    }
}
