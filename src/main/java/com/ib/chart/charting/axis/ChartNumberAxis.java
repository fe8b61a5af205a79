package com.ib.chart.charting.axis;

import org.jfree.chart.axis.NumberAxis;

import cybezo.settings.ChartWindowConfig;

/**
 * A value axis of a chart, drawn on the left or the right of its plot. Its range does not have to
 * include zero.
 */
public class ChartNumberAxis extends NumberAxis {
    private final boolean left;
    private final ChartWindowConfig config;

    public ChartNumberAxis(boolean left, ChartWindowConfig config, String title) {
        super(title);
        this.left = left;
        this.config = config;
        // Without this, auto range would stretch to zero and squeeze prices far from zero into a
        // thin band.
        setAutoRangeIncludesZero(false);
    }

    /** Whether the axis is drawn on the left of the plot. */
    public boolean isLeft() {
        return left;
    }

    public ChartWindowConfig getWindowConfig() {
        return config;
    }
}
