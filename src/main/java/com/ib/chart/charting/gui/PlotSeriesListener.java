package com.ib.chart.charting.gui;

import org.jfree.data.general.DatasetChangeEvent;

import com.ib.chart.charting.ChartContext2;

import cybezo.data.series.SeriesListener;

/**
 * Listens to the datasets of a chart's plots: a change draws the chart's view again, unless the
 * plots hold their notifications back.
 */
public class PlotSeriesListener implements SeriesListener {
    private final ChartContext2 chart;
    /**
     * Starts false, so changes redraw until setPaused(true) is called.
     */
    private boolean paused;

    public PlotSeriesListener(ChartContext2 chart) {
        this.chart = chart;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void datasetChanged(DatasetChangeEvent event) {
        // Changes while paused are dropped, not queued; nothing redraws when the pause ends.
        if (!paused)
            chart.getView().refresh();
    }
}
