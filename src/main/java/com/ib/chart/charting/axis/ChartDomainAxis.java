package com.ib.chart.charting.axis;

import java.text.DateFormat;

import obtator.trader.common.ConditionComponent;

import org.jfree.chart.axis.DateAxis;
import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext2;

/**
 * The time axis of a chart: a date axis over the chart's timeline that shows a window of the
 * display length, in ms.
 */
public class ChartDomainAxis extends DateAxis implements ConditionComponent {
    private ChartData data;
    private final ChartContext2 context;
    private final long timeSlotMillis;
    private long displayLength;

    public ChartDomainAxis(ChartData data, DateFormat dateFormat, ChartContext2 context, long timeSlotMillis) {
        // Time zone is taken from the date format so tick positions and labels agree; without a
        // format the default zone is used. The null label gives the axis no title.
        super(null, dateFormat != null ? dateFormat.getTimeZone() : java.util.TimeZone.getDefault());
        this.data = data;
        this.context = context;
        this.timeSlotMillis = timeSlotMillis;
        if (dateFormat != null) {
            setDateFormatOverride(dateFormat);
        }
    }

    public ChartData getData() {
        return data;
    }

    public ChartContext2 getChartContext() {
        return context;
    }

    /** Length of one bar, in ms. */
    public long getTimeSlotMillis() {
        return timeSlotMillis;
    }

    public long getDisplayLength() {
        return displayLength;
    }

    /** Sets the width of the visible window; in auto range the window follows it. */
    public void setDisplayLength(long lengthMillis) {
        this.displayLength = lengthMillis;
        // A zero or negative length is stored, but the fixed auto range keeps its earlier value.
        if (lengthMillis > 0) {
            setFixedAutoRange(lengthMillis);
        }
    }

    /** Drops a range set by hand: the axis ranges itself again. */
    public void resetRange() {
        setAutoRange(true);
    }

    /** Fixes the visible window to the display length, ending at the current upper bound. */
    public void applyFixedRange() {
        // With no positive display length there is no window to fix, so the range stays as it is.
        if (displayLength <= 0) {
            return;
        }
        Range r = getRange();
        // Example: upper bound 10,000,000 and length 3,600,000 give 6,400,000 to 10,000,000.
        // setRange also turns auto range off until resetRange.
        setRange(r.getUpperBound() - displayLength, r.getUpperBound());
    }

    @Override
    public void destroy() {
        // After destroy, getData returns null.
        data = null;
    }
}
