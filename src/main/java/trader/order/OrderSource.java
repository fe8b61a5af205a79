package trader.order;

/** The trading tool an order or hotkey context comes from. */
public enum OrderSource {
    /**
     * The order of the constants fixes their ordinal() and compareTo() results.
     */
    FX_TRADER,
    BLOTTER
}
