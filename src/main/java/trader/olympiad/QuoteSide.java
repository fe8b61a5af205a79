package trader.olympiad;

/** The side of the book a quote is on. */
public enum QuoteSide {
    /**
     * BID comes first, so ordinal and compareTo place it before ASK.
     */
    BID,
    ASK
}
