package pelbetec;

/**
 * Whether an order hotkey attaches an automatic stop order to the order it creates.
 */
public enum AutoStop {
    /**
     * The order is created without an automatic stop order.
     */
    NONE,
    /**
     * An automatic stop order is attached to the created order.
     */
    AUTO_STOP_STOP
}
