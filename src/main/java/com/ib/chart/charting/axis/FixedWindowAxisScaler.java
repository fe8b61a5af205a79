/*
 * Keeps a window of the configured time span on the axis. For spans of a day or more, the whole
 * data range is applied. The last such range is remembered, so repeated updates with the same
 * bounds leave the axis alone. For shorter spans, data at least one span long makes the panel
 * scroll to the cursor time. Shorter data gets a span-long window pinned at the data start.
 */
package com.ib.chart.charting.axis;

import org.jfree.data.DomainInfo;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartPanelControl;

public class FixedWindowAxisScaler extends BaseAxisScaler {

    /**
     * Last range set by applyRange; both start at 0.
     */
    private long windowStart;
    private long windowEnd;

    public FixedWindowAxisScaler(ChartDomainAxis axis, DomainInfo domainInfo, ChartContext2 context) {
        super(axis, domainInfo, context);
    }

    @Override
    public void update() {
        long lowerBound = getLowerBound();
        long upperBound = getUpperBound();
        // Unbounded sentinel bounds mean there is no data range to show.
        if (!isFinite(lowerBound)) return;
        if (!isFinite(upperBound)) return;
        if (isLongWindow()) {
            applyRange(lowerBound, upperBound);
        } else {
            updateRange(lowerBound, upperBound);
        }
    }

    // true when the time span is at least one day (86400000 ms)
    private boolean isLongWindow() {
        return getChartContext().getTimeSpan() >= 86400000L;
    }

    private void applyRange(long in, long out) {

        ChartPanelControl control = getChartContext().getPanelControl();
        if (control != null) {
            control.setScrollMode(false, true);
        }

        // The scroll mode has already been set above, so it changes even when the range is empty
        // or unchanged.
        if (in >= out) return;
        if (!isRangeChanged(in, out)) return;

        getAxis().setRange(in, out);
        getAxis().setRange(in, out);
        windowStart = in;
        windowEnd = out;
    }

    private boolean isRangeChanged(long in, long out) {
        return windowStart != in
                || windowEnd != out;
    }

    private void updateRange(long lowerBound, long upperBound) {
        // Example: with a span of 3600000 ms, data from 0 to 7200000 follows the cursor, while
        // data from 0 to 1800000 gets the window [0, 3600000], which reaches past the data end.
        if (upperBound - lowerBound >= getChartContext().getTimeSpan()) {
            updateCursor();
        } else {
            scrollTo(lowerBound);
        }
    }

    private void scrollTo(long lowerBound) {
        if (getChartContext().getPanelControl() != null) {
            getChartContext().getPanelControl().resetScroll();
            getChartContext().getPanelControl().setScrollMode(true, true);
        }
        getAxis().setRange(lowerBound, lowerBound + getChartContext().getTimeSpan());
    }

    private void updateCursor() {

        // Without a panel there is nothing to scroll.
        if (getChartContext().getPanelControl() == null) return;

        // Passed on to scrollTo, and it also gates the reset: the scroll is reset only when not
        // fitting to data and the axis display length differs from the span.
        boolean calculateTimeAtTheRight = !getChartContext().getSettings().isFitToData();
        
        if (getAxis().getDisplayLength() != getChartContext().getTimeSpan() && calculateTimeAtTheRight) {
            getChartContext().getPanelControl().resetScroll();
        }
        getChartContext().getPanelControl().scrollTo(getChartContext().getCursorTime(), calculateTimeAtTheRight);
    }
}
