package com.ib.chart.charting.plot;

import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.plot.ValueMarker;

/**
 * A price line that spans a time interval only: from the start to the end time on the domain axis.
 * Long.MIN_VALUE as start and Long.MAX_VALUE as end leave that end open (the edge of the plot).
 */
public class IntervalMarker2 extends ValueMarker {
    private final long startValue;
    private final long endValue;
    /**
     * True by default: a new line is recorded for hit testing until set otherwise.
     */
    private boolean drawn = true;

    public IntervalMarker2(double value, long startValue, long endValue, Paint paint, Stroke stroke,
            Paint outlinePaint, Stroke outlineStroke, float alpha) {
        // value is the price the line sits at; start and end only bound its time span.
        super(value, paint, stroke, outlinePaint, outlineStroke, alpha);
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public long getStartValue() {
        return startValue;
    }

    public long getEndValue() {
        return endValue;
    }

    /** A line that starts at a known time has its label at its start. */
    public boolean isLeftAligned() {
        // An open start (Long.MIN_VALUE) is the only case that is not left aligned.
        return startValue != Long.MIN_VALUE;
    }

    /** Whether the region of the line is recorded for hit testing when it is drawn. */
    public boolean isDrawn() {
        return drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }
}
