/*
 * Sets the visible window either to a range fitted to the data or to a trailing window that ends
 * at the latest data. When fit-to-data is on and the scale is not fixed, a range calculator is
 * given the domain bounds and the data source's first and last times and chooses the window. That
 * window is applied only if the panel allows fitting. Otherwise the window ends at the upper bound
 * and covers the time span plus padding, capped at the data length.
 */
package com.ib.chart.charting.axis;

import org.jfree.data.DomainInfo;

import com.ib.chart.charting.ChartContext2;
import com.ib.support.indicator.Range2;

public class FitAxisScaler extends BaseAxisScaler {

    public FitAxisScaler(ChartDomainAxis axis, DomainInfo domainInfo, ChartContext2 context) {
        super(axis, domainInfo, context);
    }

    @Override
    public void update() {
        long lowerBound = getLowerBound();
        long upperBound = getUpperBound();

        if (!isFinite(lowerBound)) return;
        if (!isFinite(upperBound)) return;

        long deltaMillis = upperBound - lowerBound;
        // Empty or inverted data leaves the axis untouched.
        if (deltaMillis <= 0) return;

        // padding configured in seconds, converted to milliseconds
        long toSubtract = getChartContext().getPaddingSeconds() * 1000L;

        // Example: a span of 3600000 ms with 60 s padding gives 3660000 ms, so 10 hours of data
        // show the last 61 minutes and 30 minutes of data are shown whole; a span above one day
        // always shows everything.
        long minimumInterval = getChartContext().getTimeSpan();

        // spans longer than one day (86400000 ms) show the whole data range
        long subtracted = minimumInterval > 86400000L
                ? deltaMillis
                : Math.min(deltaMillis, toSubtract + minimumInterval);

        if (!getChartContext().getSettings().getScaleSettings().isFixedScale() &&
                getChartContext().getSettings().isFitToData()) {
            Range2 range = getChartContext().getRangeCalculator().calculateRange(lowerBound, upperBound, getChartContext().getSettings().getDataSource().getFirstTime(), getChartContext().getSettings().getDataSource().getLastTime());

            // Axis and scroll mode change only when a range was calculated and a panel exists; a
            // null range leaves both alone.
            if (range != null && getChartContext().getPanelControl()!= null) {
                if (getChartContext().getPanelControl().isFitEnabled()) {
                    getAxis().setRange(range.getMin(), range.getMax());
                }
                getChartContext().getPanelControl().setScrollMode(true, true);
            }
        }else{
            if (getChartContext().getPanelControl()!= null) {
                getChartContext().getPanelControl().setScrollMode(false, true);
            }
            // The window is [upperBound - subtracted, upperBound]; since subtracted never exceeds
            // the data length, the lower edge never falls below lowerBound.
            getAxis().setRange(upperBound - subtracted, upperBound);
            getAxis().setRange(upperBound - subtracted, upperBound);
        }
    }
}
