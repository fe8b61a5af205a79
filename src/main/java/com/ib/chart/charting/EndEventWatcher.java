package com.ib.chart.charting;

/**
 * Work that waits for the chart's next redraw to end: it is registered with the chart's events,
 * started, and told once when the redraw is done.
 */
public interface EndEventWatcher {
    /**
     * Begins the work; onEnd then follows once the redraw finishes.
     */
    void start();

    /** The chart finished drawing; the watcher is no longer registered. */
    void onEnd();
}
