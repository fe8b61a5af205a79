package trader.common.order;

/**
 * Where an order was created from.
 */
public enum OrderOrigin {
    /** An order created in an ordinary trading window. */
    DEFAULT
}
