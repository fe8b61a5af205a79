package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;

/**
 * The controller the tools of a chart work for: its plot and chart, and the update it makes after
 * a tool changed something.
 */
public interface ChartToolContext {

    /**
     * The plot the tools act on.
     */
    ChartPlot2 getPlot();

    ChartContext2 getChartPanel();

    /** Brings the chart up to date after a tool acted. */
    void update();

    /** Opens the editor of the text annotation. */
    void editTextAnnotation(belvalio.chart.TwsTextAnnotation annotation);

    /**
     * What a tool uses to open an axis marker for editing.
     */
    AxisMarkerEditor getAxisMarkerEditor();

    /** The plot the mouse is over now. */
    void setActivePlot(com.ib.chart.charting.plot.ChartPlot3 plot);
}
