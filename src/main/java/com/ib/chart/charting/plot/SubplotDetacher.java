package com.ib.chart.charting.plot;

/**
 * Detaches a subplot from the main plot and releases it.
 */
class SubplotDetacher implements PlotOperation {

    final MainPlot plot;

    SubplotDetacher(MainPlot plot) {
        this.plot = plot;
    }

    @Override
    public void visit(ChartPlot3 subplot) {
        // Null is tolerated. Otherwise the subplot stops notifying the main plot and is then
        // released.
        if (subplot != null) {
            subplot.removeChangeListener(plot);
            subplot.dispose();
        }
    }
}
