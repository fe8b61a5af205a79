package trader.common;

/** Prices of order amounts. */
public final class AmountPrice {
    /** Where the price of an amount comes from. */
    public enum Source {
        UNKNOWN,
        MARKET_PRICE,
        LIMIT_PRICE,
        STOP_PRICE,
        TRIGGER_PRICE,
        AUX_PRICE
    }

    /**
     * Only a holder for Source and never instantiated.
     */
    private AmountPrice() {
    }
}
