package com.ib.chart.charting.plot;

/**
 * Readies a plot to be dropped: its annotations go and it stops listening to its datasets.
 */
class ClearAnnotationsOp implements PlotOperation {
    final ChartPlot settings;

    ClearAnnotationsOp(ChartPlot settings) {
        this.settings = settings;
    }

    public void apply(ChartPlot3 plot) {
        plot.clearAnnotations();
        // Afterwards the plot ignores dataset changes, so run this only on a plot about to be
        // dropped.
        ChartPlot.removeListeners(plot);
    }
}
