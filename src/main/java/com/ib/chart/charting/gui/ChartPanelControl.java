package com.ib.chart.charting.gui;

/**
 * The scrolling of the panel that shows a chart, as its axis scalers drive it.
 */
public interface ChartPanelControl {
    /** Whether the chart fits its range to the data. */
    boolean isFitEnabled();

    void resetScroll();

    /** Scrolls to the time, which stands at the right edge when asked, else at the left. */
    void scrollTo(long time, boolean timeAtTheRight);

    void setScrollMode(boolean scrollable, boolean refresh);
}
