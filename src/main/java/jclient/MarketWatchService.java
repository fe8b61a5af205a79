package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.company.marketwatch.MarketWatchListener;

import trader.common.ReportType;

/**
 * Returned by {@link SessionFeatures#marketWatchService()}. Keeps the market watch values per
 * symbol and source; a request is answered from them at once, or when the value arrives.
 */
public class MarketWatchService {
    /**
     * Keyed "symbol|source", e.g. "ABC|" followed by the source's string form; both maps are
     * guarded by this object's lock.
     */
    private final Map<String, String> values = new HashMap<>();
    /**
     * Requests still waiting, per key, each as {state, listener}.
     */
    private final Map<String, List<Object[]>> pending = new HashMap<>();

    private static String key(String symbol, ReportType source) {
        return symbol + "|" + source;
    }

    public void request(MarketState state, String symbol, ReportType source, MarketWatchListener listener) {
        String value;
        synchronized (this) {
            // The check and the queueing happen under one lock, so a concurrent setValue either is
            // seen here or finds this request waiting.
            value = values.get(key(symbol, source));
            if (value == null) {
                pending.computeIfAbsent(key(symbol, source), k -> new ArrayList<>()).add(new Object[] {state, listener});
                return;
            }
        }
        // The listener is called outside the lock, on the caller's thread.
        listener.onValue(state, source, value);
    }

    /** Keeps the value and answers the requests that waited for it. */
    public void setValue(String symbol, ReportType source, String value) {
        List<Object[]> waiting;
        synchronized (this) {
            // Storing and removing under one lock means any later request is answered from the
            // stored value.
            values.put(key(symbol, source), value);
            waiting = pending.remove(key(symbol, source));
        }
        if (waiting == null) {
            return;
        }
        // Waiting listeners are told in request order, on setValue's thread; a later value for the
        // same key is stored with no one to tell.
        for (Object[] request : waiting) {
            ((MarketWatchListener) request[1]).onValue((MarketState) request[0], source, value);
        }
    }

    /** @return the value as shown: trimmed, or empty for none */
    public Object format(ReportType source, String value) {
        // The source does not change the result.
        return value == null ? "" : value.trim();
    }
}
