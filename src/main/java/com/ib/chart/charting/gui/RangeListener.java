package com.ib.chart.charting.gui;

/**
 * Told when the scroll model moves the chart's time range.
 */
interface RangeListener {

    /**
     * Called with both ends of the new range and the scroll model's auto-fit state.
     */
    void rangeChanged(long from, long to, boolean isAutoFit);
}
