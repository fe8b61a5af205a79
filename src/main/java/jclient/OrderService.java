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
        // Only the defaults are kept on the order.
        order.setOrderDefault(defaults);
    }

    /** Brings an existing order into the window it is now worked in. */
    public void activate(Order order, trader.order.WindowType windowType) {
        // The window type is set first, so it is in place when the order is activated.
        order.setWindowType(windowType);
        order.activate();
    }

    /** Places an order for the contract from the creator, through the session's order manager. */
    public Order submit(Contract2 contract, OrderCreator creator, TabContent tab, trader.order.SubmitMode mode) {
        // Always submits with TransmitMode.DEFAULT.
        return AppContext.getInstance().getOrderManager().submit(contract, creator, tab,
                trader.order.TransmitMode.DEFAULT);
    }

    /**
     * Places an order for the symbol from the creator; the listener hears of the order placed.
     * Nothing is placed when the session knows no contract of the symbol.
     */
    public Order submit(String symbol, OrderCreator creator, trader.order.OrderListener listener) {
        Contract2 contract = null;
        // The first contract with exactly that symbol is taken. A null symbol matches none, so
        // null is returned.
        for (Contract2 c : AppContext.getInstance().getContractStore().getContracts()) {
            if (symbol != null && symbol.equals(c.getSymbol())) {
                contract = c;
                break;
            }
        }
        if (contract == null) {
            return null;
        }
        Order order = submit(contract, creator, null, null);
        // The listener is told only when an order came back.
        if (order != null && listener != null) {
            listener.onOrder(order);
        }
        return order;
    }

    /**
     * One modifier per service, shared by every caller.
     */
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
