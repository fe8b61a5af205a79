package jalrorio;

import java.util.HashMap;
import java.util.Map;

/**
 * Returned by AppContext#getHedgeDataManager(): the hedge data of the session's combos, by
 * symbol and exchange.
 */
public class HedgeDataManager {
    private final Map<String, HedgeData> data = new HashMap<String, HedgeData>();

    private static String key(String symbol, String exchange) {
        // Symbol and exchange joined by @: "ABC" on "SMART" gives "ABC@SMART".
        return symbol + "@" + exchange;
    }

    public synchronized void put(String symbol, String exchange, HedgeData hedgeData) {
        // Replaces earlier data for the same symbol and exchange.
        data.put(key(symbol, exchange), hedgeData);
    }

    /** The hedge data of the symbol on the exchange, else that of the base symbol; null when neither is known. */
    public synchronized HedgeData find(String symbol, String exchange, String baseSymbol) {
        HedgeData found = data.get(key(symbol, exchange));
        if (found == null && baseSymbol != null) {
            // The base symbol is tried on the same exchange only.
            found = data.get(key(baseSymbol, exchange));
        }
        return found;
    }
}
