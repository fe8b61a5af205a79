package com.ib.chart.charting.plot;

/**
 * An operation run on each plot of a chart. An implementation overrides apply or visit; each
 * hands on to the other.
 */
interface PlotOperation {

    /**
     * An implementation that overrides neither method makes apply and visit call each other
     * without end.
     */
    default void apply(ChartPlot3 plot) {
        visit(plot);
    }

    default void visit(ChartPlot3 plot) {
        apply(plot);
    }
}
