/*
 * Wraps a replaceable ChartDomainAxis and exposes its current range both as JFreeChart DomainInfo
 * and as a chart domain source. Every operation tolerates a missing axis: queries fall back to
 * zero, an empty range or false, and setters do nothing. setData disposes of any previous axis and
 * builds a new one from the chart data. It then applies the display length, the margins and any
 * fixed range, in that order. FixedRange keeps its values across axis replacements, so each new
 * axis receives the range again.
 */
package com.ib.chart.charting.axis;

import java.text.DateFormat;

import jutils.StringUtils;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext2;

import solleza.freechartbridge.ChartDomainSource;
import obtator.trader.common.ConditionComponent;

public class DomainAxis implements DomainInfo, ChartDomainSource, ConditionComponent {

    /**
     * Margin fraction applied on each side of the axis, 2 percent per side.
     */
    private static final double MARGIN = 0.02;

    private ChartDomainAxis axis;

    public ChartDomainAxis getAxis() {
        return axis;
    }

    /**
     * Returns 0 until setData has created an axis.
     */
    public long getLength() {
        if (axis == null) return 0;
        return axis.getDisplayLength();
    }

    @Override
    public double getDomainLowerBound(boolean includeInterval) {
        Range range = getDomainBounds(includeInterval);
        return range.getLowerBound();
    }
    
    @Override
    public double getDomainUpperBound(boolean includeInterval) {
        Range range = getDomainBounds(includeInterval);
        return range.getUpperBound();
    }

    @Override
    public Range getDomainBounds(boolean includeInterval) {
        // Without an axis the bounds are the empty range [0, 0]; with one they are the axis's
        // current range, so includeInterval makes no difference.
        return getAxis() == null
                ? new Range(0, 0)
                : getAxis().getRange();
    }
    
    public void setData(ChartData data, DateFormat dateFormat, ChartContext2 context, long timeSlotInMillis) {
        // The previous axis, if any, is disposed of before the new one replaces it.
        StringUtils.dispose(axis);
        axis = new ChartDomainAxis(data, dateFormat, context, timeSlotInMillis);
        setDisplayLength(context.getDisplayLength());
        applyMargins();
        // Applied last, after display length and margins, so a range fixed before this data load
        // carries over to the new axis.
        if (fixedRange.hasValue) setRange(fixedRange.lower, fixedRange.upper);
    }

    public void setDisplayLength(long lengthMillis) {
        if (axis == null) return;
        axis.setDisplayLength(lengthMillis);
    }

    public void applyMargins() {
        if (axis == null) return;
        axis.setLowerMargin(MARGIN);
        axis.setUpperMargin(MARGIN);
    }

    public void setRange(double lower, double upper) {
        if (axis == null) return;
        axis.setRange(lower, upper);
    }
    
    /**
     * Created once per DomainAxis and kept when the axis is replaced, which is why it stores its
     * own values.
     */
    private final FixedRange fixedRange = new FixedRange(this);

    /** The range the axis is fixed to, as set through it; it is applied to the axis when there is one. */
    public FixedRange getRange() {
        return fixedRange;
    }

    /** A range set on the axis from outside (for example the visible range of the chart it copies). */
    public static class FixedRange {
        private final DomainAxis owner;
        private double lower;
        private double upper;
        /**
         * False until set is first called; nothing clears it afterwards.
         */
        private boolean hasValue;

        FixedRange(DomainAxis owner) {
            this.owner = owner;
        }

        /**
         * Records the range and marks it present before applying it; if there is no axis yet, the
         * value is kept and applied on the next setData.
         */
        public void set(double lower, double upper) {
            this.lower = lower;
            this.upper = upper;
            this.hasValue = true;
            owner.setRange(lower, upper);
        }

        public double getLower() {
            return lower;
        }

        public double getUpper() {
            return upper;
        }
    }

    public void setAutoRange(boolean autoRange) {
        if (axis == null) return;
        axis.setAutoRange(autoRange);
    }

    public void resetRange() {
        if (axis == null) return;
        axis.resetRange();
    }
    
    public boolean isAutoRange() {
        // False when there is no axis.
        return axis == null
                ? false
                : axis.isAutoRange();
    }

    public void applyFixedRange() {
        if (axis == null) return;
        axis.applyFixedRange();
    }
    
    @Override
    public void destroy() {
        StringUtils.dispose(axis);
    }
}
