package com.ib.chart.charting.plot;

/**
 * Moves a plot's domain crosshair to the time last taken from the mouse. The event that redraws
 * the plot comes when notifications are turned back on.
 */
class RepaintOp implements PlotOperation {
    final ChartPlot settings;

    RepaintOp(ChartPlot settings) {
        this.settings = settings;
    }

    public void apply(ChartPlot3 plot) {
        // plot must not be null; unlike the marker clearers, this does not check. With notify off,
        // the crosshair moves without firing an event.
        plot.setDomainCrosshairValue(ChartPlot.accessCachedValue(settings), ChartPlot.accessNotifyEnabled(settings));
    }
}
