package com.ib.chart.charting.plot;

import java.awt.Paint;

/**
 * Gives a plot the chart's background paint.
 */
class ApplyPaintOp implements PlotOperation {
    final ChartPlot settings;
    private final Paint background;

    ApplyPaintOp(ChartPlot settings, Paint background) {
        this.settings = settings;
        this.background = background;
    }

    public void apply(ChartPlot3 plot) {
        // Every plot the operation visits gets this same paint object.
        plot.setBackgroundPaint(background);
    }
}
