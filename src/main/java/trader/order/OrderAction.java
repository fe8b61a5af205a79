package trader.order;

/** An action the order manager performs on an order. */
public enum OrderAction {
    /**
     * For SAVE, OrderManager.perform adds the order to the session's orders.
     */
    SAVE
}
