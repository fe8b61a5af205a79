package solleza;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the gap-fill queries of a chart: the times from which the bars missed while the chart
 * was not updating must be loaded again. The chart's data manager takes them and sends them.
 */
public class VirtualBroker {
    /**
     * gapFills and owners are parallel lists: entry i of each comes from the same request, so both
     * are always added to and cleared together.
     */
    private final List<Long> gapFills = new ArrayList<Long>();
    private final List<Object> owners = new ArrayList<Object>();

    /** Asks for the bars from the time on; the owner is who asked for them, or null for the chart. */
    public synchronized void requestGapFill(Object owner, long fromTime) {
        gapFills.add(Long.valueOf(fromTime));
        owners.add(owner);
    }

    public synchronized boolean hasPendingGapFill() {
        return !gapFills.isEmpty();
    }

    /** The earliest time a gap fill was asked for, or Long.MAX_VALUE when none is pending. */
    public synchronized long getGapFillStart() {
        // Duplicate times are kept; only their minimum is used.
        long start = Long.MAX_VALUE;
        for (Long time : gapFills)
            start = Math.min(start, time.longValue());
        return start;
    }

    /** Takes the pending gap fills: returns their earliest start and forgets them. */
    public synchronized long takeGapFill() {
        // Reading and clearing under one lock means no request added from another thread can slip
        // in between and be lost.
        long start = getGapFillStart();
        reset();
        return start;
    }

    /** Drops the pending gap fills. */
    public synchronized void reset() {
        gapFills.clear();
        owners.clear();
    }
}
