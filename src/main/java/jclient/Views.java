package jclient;

/**
 * Returned by {@link AppContext#getViews()}: the factories that build the session's views from
 * saved contents.
 */
public class Views {
    /**
     * Built once per Views object, so every caller gets the same factory.
     */
    private final trader.quotematrix.QuoteMatrixFactory quoteMatrixFactory = new trader.quotematrix.QuoteMatrixFactory();

    public trader.quotematrix.QuoteMatrixFactory getQuoteMatrixFactory() {
        return quoteMatrixFactory;
    }
}
