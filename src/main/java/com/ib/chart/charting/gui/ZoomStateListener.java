package com.ib.chart.charting.gui;

/**
 * Told by the range-zoom tool when the chart is zoomed in, and whether the zoom can be reset.
 */
public interface ZoomStateListener {

    /**
     * Zoom state and reset availability come as separate calls.
     */
    void setZoomed(boolean zoomed);

    void setResetEnabled(boolean enabled);
}
