package com.ib.chart.charting.plot;

import java.awt.Paint;
import java.awt.Stroke;

/**
 * Gives a plot's domain and range crosshairs the chart's crosshair paint and stroke.
 */
class CrosshairStyleOp implements PlotOperation {
    final ChartPlot settings;
    private final Paint color;
    private final Stroke width;

    CrosshairStyleOp(ChartPlot settings, Paint color, Stroke width) {
        this.settings = settings;
        this.color = color;
        this.width = width;
    }

    public void apply(ChartPlot3 plot) {
        // Each plot this runs on gets the same paint and stroke held by the operation.
        ChartPlot.accessCrosshairStyle(settings, plot, color, width);
    }
}
