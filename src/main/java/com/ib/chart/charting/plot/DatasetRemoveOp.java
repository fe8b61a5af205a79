package com.ib.chart.charting.plot;

import org.jfree.data.general.Dataset;

/**
 * Takes a dataset out of every slot of a plot that holds it.
 */
class DatasetRemoveOp implements PlotOperation {
    final ChartPlot settings;
    private final Dataset dataset;

    DatasetRemoveOp(ChartPlot settings, Dataset dataset) {
        this.settings = settings;
        this.dataset = dataset;
    }

    public void apply(ChartPlot3 plot) {
        // Every slot is checked, as the same dataset may sit in several; matching is by identity.
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            if (plot.getDataset(i) == dataset) {
                // The plot stops listening before the slot is emptied.
                dataset.removeChangeListener(plot);
                plot.setDataset(i, null);
            }
        }
    }
}
