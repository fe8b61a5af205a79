package trader.quotematrix;

/**
 * Fills a new watchlist (quote matrix) with its first tickers, then tells the callback.
 */
public interface LegSelector {

    /**
     * Ends by calling the callback's onPrepopulateReady once the tickers are in.
     */
    void populate(PrepopulateCallback callback);
}
