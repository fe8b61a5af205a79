package trader.order;

/** How the creation of an order through the order manager ended. */
public enum OrderCreationResult {
    /**
     * OrderManager's createOrder and place report only this value.
     */
    CREATED,
    FAILED
}
