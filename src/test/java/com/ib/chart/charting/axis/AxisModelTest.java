package com.ib.chart.charting.axis;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Segments are the traded sessions of a time axis; a segment cursor can walk from one session to
 * the next.
 */
public class AxisModelTest {

    private static AxisModel sessions() {
        AxisModel m = new AxisModel();
        m.addSegment(100, 200);
        m.addSegment(300, 400);
        return m;
    }

    @Test
    public void valueInGapGivesNextSegmentAndCursorWalksToEnd() {
        AxisModel m = sessions();
        // 250 falls in the gap between sessions, so it resolves to the next segment, [300, 400],
        // while the position stays at 250.
        AxisSegment s = m.getSegment(250);
        assertEquals(1, s.getIndex());
        assertEquals(300, s.getStart());
        assertEquals(400, s.getEnd());
        assertEquals(250, s.getPosition());
        // advance is false on the last segment.
        assertFalse(s.advance());

        // A segment's end is inclusive: 200 still belongs to segment 0.
        AxisSegment first = m.getSegment(200);
        assertEquals(0, first.getIndex());
        assertTrue(first.advance());
        first.moveNext();
        assertEquals(300, first.getStart());
        assertEquals(300, first.getPosition());
        first.moveNext();
        // Moving past the last segment gives a sentinel segment whose start and end are
        // Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, first.getStart());
        assertEquals(Long.MAX_VALUE, first.getEnd());
    }

    @Test
    public void pastLastSegmentStartsAtMaxValue() {
        // Past the last end, the index equals the segment count, 2.
        AxisSegment s = sessions().getSegment(401);
        assertEquals(2, s.getIndex());
        assertEquals(Long.MAX_VALUE, s.getStart());
        assertEquals(Long.MAX_VALUE, new AxisModel().getSegment(0).getEnd());
    }

    @Test
    public void subSegmentAndOrdering() {
        AxisModel m = sessions();
        AxisSegment a = m.getSegment(150);
        AxisSegment b = m.getSegment(350);
        // A range that touches the segment, even only at one end point (200 or 100), returns the
        // same segment; a range lying wholly in the gap returns null.
        assertSame(a, a.subSegment(200, 250));
        assertSame(a, a.subSegment(0, 100));
        assertNull(a.subSegment(201, 299));
        assertTrue(a.startsBefore(b));
        assertFalse(b.startsBefore(a));
        assertTrue(b.endsAfter(a));
        assertFalse(a.endsAfter(b));
    }
}
