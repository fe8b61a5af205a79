package trader.alert.data;

/**
 * Which market data a price condition watches.
 */
public enum DataPublisher {
    LAST,
    BID,
    ASK,
    MIDPOINT;

    /**
     * New DefaultPriceCondition instances start with this value.
     */
    public static final DataPublisher DEFAULT = LAST;
}
