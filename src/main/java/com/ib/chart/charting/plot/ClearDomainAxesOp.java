/*
 * Clears a plot's domain axes unless the plot reports that it keeps them; the keep check applies
 * while ChartPlot3.flag is false.
 */
package com.ib.chart.charting.plot;

class ClearDomainAxesOp implements PlotOperation {
    final MainPlot owner;

    ClearDomainAxesOp(MainPlot owner) {
        this.owner = owner;
    }

    public void apply(ChartPlot3 plot) {
        if (ChartPlot3.flag || !plot.keepsDomainAxes()) {
            plot.clearDomainAxes();
        }
    }
}
