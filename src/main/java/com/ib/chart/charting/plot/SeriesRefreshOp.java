package com.ib.chart.charting.plot;

/**
 * Copies the chart's notify flag onto a plot, so that a paused chart fires no plot events. Turning
 * it back on fires the event that redraws the plot.
 */
class SeriesRefreshOp implements PlotOperation {
    final ChartPlot settings;

    SeriesRefreshOp(ChartPlot settings) {
        this.settings = settings;
    }

    public void apply(ChartPlot3 plot) {
        // plot must not be null. Setting notify back to true fires the event that redraws the
        // plot.
        plot.setNotify(ChartPlot.accessNotifyEnabled(settings));
    }
}
