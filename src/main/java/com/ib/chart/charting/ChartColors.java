package com.ib.chart.charting;

/**
 * The screen colors of the charts.
 */
public final class ChartColors {

    /** Every role in its own color. */
    public static final ChartColorResolver palette = new ChartColorResolver();

    /** The theme of a chart on screen. */
    public static final ChartTheme DEFAULT = palette;

    private ChartColors() {
    }
}
