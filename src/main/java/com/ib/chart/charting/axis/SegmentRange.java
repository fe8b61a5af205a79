/*
 * Represents a run of consecutive axis segments as one segment, from the segment containing a
 * start position to the one containing an end position. Start and end snap outward to those
 * segments' edges, while position keeps the requested start. Length counts segments, not time.
 * Advancing moves through the covered segments one at a time and stops at the first one that
 * cannot advance.
 */
package com.ib.chart.charting.axis;

/**
 * Implements a range of segments.
 */
public class SegmentRange extends AxisSegment {

    final AxisModel axisModel;
    /**
     * Number of segments covered, counting both end segments.
     */
    private long length;

    protected SegmentRange(AxisModel axisModel) {
        super(axisModel);
        this.axisModel = axisModel;
    }

    public SegmentRange(AxisModel axisModel, long start, long end) {
        super(axisModel);
        this.axisModel = axisModel;
        setBounds(start, end);
    }

    /**
     * Example: if s falls in segment 3 and e in segment 5, index is 3, length is 5 - 3 + 1 = 3,
     * start is segment 3's start and end is segment 5's end. It returns this, so calls can be
     * chained.
     */
    public SegmentRange setBounds(long s, long e) {
        AxisSegment seg = axisModel.getSegment(s);
        position = s;
        index = seg.getIndex();
        start = seg.getStart();

        seg = axisModel.getSegment(e);
        end = seg.getEnd();
        length = seg.getIndex() - index + 1;

        return this;
    }
    
    @Override
    public long getLength() {
        return length;
    }

    @Override
    public AxisSegment subSegment(long s, long e) {
        // Clips the request to this range. No overlap gives null, a single point gives the plain
        // segment containing it, and anything wider gives a range obtained from the model.
        s = Math.max(s, start);
        e = Math.min(e, end);
        if (s < e) {
            return AxisModel.getSegmentRange(axisModel).setBounds(s, e);
        } else if (s == e) {
            return axisModel.getSegment(s);
        } else {
            return null;
        }
    }

    @Override
    public boolean advance() {
        AxisSegment segment = axisModel.getSegment(start);
        // Depends on moveNext moving the segment's start forward, so that the loop reaches end.
        while (segment.getStart() < end) {
            if (!segment.advance()) return false;
            segment.moveNext();
        }
        return true;
    }

    @Override
    public boolean startsBefore(AxisSegment segment) {
        // Two ranges are compared only by their starts; against a single segment, the check is
        // that this range ends before that segment starts.
        return segment instanceof SegmentRange
                ? getStart() < ((SegmentRange) segment).getStart()
                : end < segment.getStart();
    }

    @Override
    public boolean endsAfter(AxisSegment segment) {
        return segment instanceof SegmentRange
                ? getStart() > ((SegmentRange) segment).getStart()
                : start > segment.getEnd();
    }

    @Override
    public void setStart(long start) {
        // The start comes only from setBounds, which derives it from the model's segment.
        throw new IllegalArgumentException("Not implemented in SegmentRange");
    }

    @Override
    public String toString() {
        return "SegmentRange[" + index + ";" + length + "]";
    }
}
