package com.ib.chart.charting.plot;

import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.plot.ValueMarker;

/**
 * A value marker that spans only the part of the other axis from lower to upper, such as a band
 * of an axis marker.
 */
public class BoundedValueMarker extends ValueMarker {

    /**
     * Longs, so the span on the other axis is in whole units; nothing here checks that lower is at
     * most upper.
     */
    private final long lower;
    private final long upper;

    public BoundedValueMarker(double value, long lower, long upper, Paint paint, Stroke stroke, Paint outlinePaint,
            Stroke outlineStroke, float alpha) {
        super(value, paint, stroke, outlinePaint, outlineStroke, alpha);
        this.lower = lower;
        this.upper = upper;
    }

    /** Where the marker starts on the other axis. */
    public long getLower() {
        return lower;
    }

    /** Where the marker ends on the other axis. */
    public long getUpper() {
        return upper;
    }
}
