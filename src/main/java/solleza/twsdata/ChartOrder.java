package solleza.twsdata;

import solleza.freechartbridge.OrderManager;
import solleza.misc.FlagBits;

/**
 * Computes a series of a chart from other data: it is asked for the series with the bars whose
 * times it follows, and stopped when the chart no longer shows it.
 */
public interface ChartOrder {
    /** Fills the requested series for the bars; with later set the work runs on its own thread. */
    void onDataRequested(FlagBits data, OrderManager request, boolean later);

    /**
     * Called once the chart no longer shows the series.
     */
    void stop();
}
