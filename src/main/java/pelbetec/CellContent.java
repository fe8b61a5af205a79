package pelbetec;

/**
 * How an order action prices its order from the selected quote.
 */
public interface CellContent {
    /** True when the order reprices from the selected quote. */
    boolean isRepriceOrder();

    /** True when the order needs a market price on the selected row. */
    boolean usesMarketPrice();
}
