package com.ib.chart.timesales;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticks of the time-and-sales chart, in the order they came in.
 */
public class TimeSalesStore {
    private final List<TimeSale> ticks = new ArrayList<TimeSale>();

    public synchronized void add(TimeSale tick) {
        ticks.add(tick);
    }

    public synchronized void clear() {
        ticks.clear();
    }

    public synchronized int size() {
        return ticks.size();
    }

    /** The latest tick of the source at the time, or null when it has none. */
    public synchronized TimeSale findTick(long time, long sourceId) {
        // Scans from the newest tick back, so when several ticks share the time and source, the
        // one added last is returned.
        for (int i = ticks.size() - 1; i >= 0; i--) {
            TimeSale tick = ticks.get(i);
            if (tick.getTime() == time && tick.getSourceId() == sourceId) {
                return tick;
            }
        }
        return null;
    }
}
