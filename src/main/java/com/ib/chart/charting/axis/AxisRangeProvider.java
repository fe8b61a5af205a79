package com.ib.chart.charting.axis;

import org.jfree.data.Range;

/**
 * Gives the time range an axis shows, and is told when the user changes it.
 */
public interface AxisRangeProvider {
    /**
     * includeInterval has the JFreeChart meaning: whether bar widths count.
     */
    Range getDomainBounds(boolean includeInterval);

    void onRangeChanged(Range range);

    long getLowerBound();

    long getUpperBound();

    boolean isAutoRange();
}
