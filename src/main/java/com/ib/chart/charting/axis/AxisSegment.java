package com.ib.chart.charting.axis;

/**
 * One segment of an axis model, such as a trading session of a time axis, numbered by its index.
 * A segment is also a cursor: moveNext moves it onto the model's next segment. Past the last
 * segment it starts and ends at Long.MAX_VALUE.
 */
public class AxisSegment {

    final AxisModel model;
    protected long position;
    protected int index;
    protected long start;
    protected long end;

    protected AxisSegment(AxisModel model) {
        this.model = model;
    }

    AxisSegment(AxisModel model, int index, long position) {
        this.model = model;
        this.position = position;
        moveTo(index);
    }

    private void moveTo(int i) {
        index = i;
        // Any index outside the model, negative or past the end, makes both start and end
        // Long.MAX_VALUE.
        if (i >= 0 && i < model.getSegmentCount()) {
            start = model.getStart(i);
            end = model.getEnd(i);
        } else {
            start = Long.MAX_VALUE;
            end = Long.MAX_VALUE;
        }
    }

    public int getIndex() {
        return index;
    }

    /** The value the segment was looked up by. */
    public long getPosition() {
        return position;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** The number of whole segments this one spans: one. */
    public long getLength() {
        return 1;
    }

    /** The part of this segment from s to e: the segment itself when they overlap, else null. */
    public AxisSegment subSegment(long s, long e) {
        // The test includes the ends: [10,20] and s = 20, e = 30 overlap at 20. The segment is
        // returned whole, not trimmed to s..e.
        return Math.max(s, start) <= Math.min(e, end) ? this : null;
    }

    /** Whether a segment follows this one in the model. */
    public boolean advance() {
        // Only checks; the cursor does not move until moveNext is called.
        return index + 1 < model.getSegmentCount();
    }

    /** Moves this cursor onto the model's next segment. */
    public void moveNext() {
        moveTo(index + 1);
        // The position follows the cursor to the new start. Past the last segment, that start is
        // Long.MAX_VALUE.
        position = start;
    }

    public boolean startsBefore(AxisSegment segment) {
        return start < segment.getStart();
    }

    public boolean endsAfter(AxisSegment segment) {
        return end > segment.getEnd();
    }

    /**
     * Only the start changes. The index and end keep the model's values.
     */
    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "AxisSegment[" + index + ";" + start + "-" + end + "]";
    }
}
