package com.ib.chart.charting.plot;

/**
 * Clears the annotations of each subplot of a main plot.
 */
class AnnotationClearer implements PlotOperation {
    final MainPlot owner;

    AnnotationClearer(MainPlot owner) {
        this.owner = owner;
    }

    @Override
    public void apply(ChartPlot3 plot) {
        // A null plot is skipped, so the pass goes on over the remaining subplots.
        if (plot != null) {
            plot.clearAnnotations();
        }
    }
}
