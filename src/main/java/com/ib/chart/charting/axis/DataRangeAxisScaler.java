/*
 * Makes the axis follow the range reported by an AxisRangeProvider. Each update puts the panel
 * into scroll mode and copies the provider's domain bounds onto the axis. The last applied bounds
 * are remembered, so an unchanged range is not set again. Bound queries, range-change
 * notifications and the auto-range decision all go to the same provider rather than to the domain
 * info.
 */
package com.ib.chart.charting.axis;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartPanelControl;

/**
 * Positions visible range according to data range.
 */
public class DataRangeAxisScaler extends BaseAxisScaler {

    private final AxisRangeProvider rangeSource;
    /**
     * Last bounds pushed to the axis, truncated to long; both start at 0, so a first range of
     * exactly [0, 0] counts as unchanged.
     */
    private long lowerBound;
    private long upperBound;

    public DataRangeAxisScaler(
            ChartDomainAxis axis,
            DomainInfo domainInfo,
            ChartContext2 context,
            AxisRangeProvider rangeSource) {
        super(axis, domainInfo, context);
        this.rangeSource = rangeSource;
    }

    @Override
    public void update() {
        ChartPanelControl control = getChartContext().getPanelControl();
        if (control != null) {
            control.setScrollMode(true, false);
        }
        Range range = rangeSource.getDomainBounds(true);
        // Null ranges are ignored. The comparison is against the truncated longs, so a range with
        // a fractional bound such as 10.5 never matches the stored 10 and is applied again on each
        // update.
        if (range != null && differsFrom(range)) {
            getAxis().setRange(range.getLowerBound(), range.getUpperBound());
            lowerBound = (long) range.getLowerBound();
            upperBound = (long) range.getUpperBound();
        }
    }

    private boolean differsFrom(Range range) {
        return lowerBound != range.getLowerBound()
                || upperBound != range.getUpperBound();
    }
    
    @Override
    public void onRangeChanged(Range range) {
        rangeSource.onRangeChanged(range);
    }
    
    @Override
    public long getLowerBound() {
        return rangeSource.getLowerBound();
    }

    @Override
    public long getUpperBound() {
        return rangeSource.getUpperBound();
    }

    @Override
    public void resetAutoRange() {
        // Resets only while the provider is in auto-range mode; otherwise the provider's manual
        // range is left as it is.
        if (rangeSource.isAutoRange()) {
            super.resetAutoRange();
        }
    }
}
