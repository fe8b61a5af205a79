package trader.common.data;

import trader.common.quote.Quote;

/**
 * Told the quote fetched for a symbol; null when none could be had.
 */
public interface QuoteFetchListener {
    /**
     * Called with null when no quote is known for the contract.
     */
    void onResult(Quote quote);
}
