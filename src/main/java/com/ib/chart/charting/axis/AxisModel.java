package com.ib.chart.charting.axis;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis cut into segments, such as the trading sessions of a time axis with the gaps between
 * them left out; segments are kept in order and do not overlap.
 */
public class AxisModel {

    private final List<long[]> segments = new ArrayList<>();

    /** Adds the segment from start to end after the ones already held. */
    public synchronized void addSegment(long start, long end) {
        // Order and overlap are not checked. Callers must add segments in ascending order, or
        // getSegment goes wrong.
        segments.add(new long[] { start, end });
    }

    public synchronized int getSegmentCount() {
        return segments.size();
    }

    synchronized long getStart(int index) {
        return segments.get(index)[0];
    }

    synchronized long getEnd(int index) {
        return segments.get(index)[1];
    }

    /**
     * The segment that holds the value, or the first one after it when it falls into a gap; past
     * the last segment, a segment that starts at Long.MAX_VALUE.
     */
    public synchronized AxisSegment getSegment(long value) {
        int i = 0;
        // A linear scan for the first segment whose end is not below the value, so a value equal
        // to an end belongs to that segment. With [0,10] and [20,30], value 15 gives index 1 and
        // value 40 gives index 2, which is past the end.
        while (i < segments.size() && segments.get(i)[1] < value) {
            i++;
        }
        return new AxisSegment(this, i, value);
    }

    /** A new, empty range of segments of the model. */
    public static SegmentRange getSegmentRange(AxisModel model) {
        return new SegmentRange(model);
    }
}
