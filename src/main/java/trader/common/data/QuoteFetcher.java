package trader.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import trader.common.quote.Quote;

/**
 * The quotes that the quote windows show, by conid; a fetch answers with the quote shown for the
 * contract, or null when no window shows it.
 */
public class QuoteFetcher {
    /**
     * Concurrent map, so windows may register while others fetch; a null quote cannot be
     * registered.
     */
    private final Map<Integer, Quote> quotes = new ConcurrentHashMap<Integer, Quote>();

    /** A quote window shows the quote of the conid. */
    public void register(int conid, Quote quote) {
        quotes.put(Integer.valueOf(conid), quote);
    }

    public void unregister(int conid) {
        quotes.remove(Integer.valueOf(conid));
    }

    /**
     * Answers at once on the caller's thread; only the conid selects the quote.
     */
    public void fetch(int conid, String exchange, String symbol, QuoteFetchListener listener) {
        listener.onResult(quotes.get(Integer.valueOf(conid)));
    }
}
