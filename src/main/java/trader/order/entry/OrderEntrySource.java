package trader.order.entry;

/**
 * Where the user started an order action from.
 */
public enum OrderEntrySource {
    /** A button drawn in a column of an order table. */
    COLUMN_BUTTON
}
