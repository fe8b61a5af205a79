package com.ib.chart.charting.plot;

/**
 * Clears the range markers of each subplot of a main plot.
 */
class RangeMarkerClearer implements PlotOperation {
    final MainPlot owner;

    RangeMarkerClearer(MainPlot owner) {
        this.owner = owner;
    }

    @Override
    public void apply(ChartPlot3 plot) {
        // A null plot is skipped rather than ending the pass over the plots with an exception.
        if (plot != null) {
            plot.clearRangeMarkers();
        }
    }
}
