package rallero;

/**
 * The kinds used to route market data requests to the eSignal feed.
 */
public final class EsignalUtilities {
    /**
     * Holds only nested enums and is never instantiated.
     */
    private EsignalUtilities() {
    }

    /** The kind of data a request asks for. */
    public enum DataType {
        TOP,
        FROZEN_TOP,
        DEPTH,
        HISTORY
    }

    /** Where the exchange of a contract is: in the USA, abroad, or not known. */
    public enum ExchangeGroup {
        UNDEFINED,
        USA,
        FOREIGN
    }

    /** How the trading class of a contract relates to its symbol. */
    public enum TradingClassCondition {
        /**
         * EQUAL when the trading class matches the symbol, DIFFERENT otherwise.
         */
        EQUAL,
        DIFFERENT
    }
}
