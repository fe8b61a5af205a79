package feature.timesales;

import java.util.List;

/**
 * Fetches, in the background, the total volume and the vwap of time ranges for the Time &amp; Sales
 * window.
 */
public interface TimeSalesChart {

    /**
     * Sends the bar queries (solleza.xml.Query) of a range; the listener is told the range's total
     * volume and vwap, from the cache when the key's result is there.
     */
    void requestVwap(List queries, Object cacheKey, VwapListener listener);

    /** Stops sending queries; the cache is written and closed. */
    void terminate();
}
