package trader.order;

/**
 * The context an order is created in, which decides its defaults.
 */
public enum OrderContext {
    /**
     * This is the only value, so every order gets the same defaults.
     */
    DEFAULT
}
