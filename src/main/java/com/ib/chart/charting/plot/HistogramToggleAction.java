package com.ib.chart.charting.plot;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import belvalio.chart.TwsGraphSettings;

/**
 * A plot action that shows or hides the price-volume histogram of the primary graph, then builds
 * the chart again.
 */
class HistogramToggleAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final ChartPlot owner;
    final String plotName;

    HistogramToggleAction(ChartPlot owner, String plotName, String label) {
        super(label);
        this.owner = owner;
        this.plotName = plotName;
    }

    /** The name of the plot the action shows or hides. */
    public String getPlotName() {
        return plotName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TwsGraphSettings graph = owner.getPrimaryGraphSettings();
        // Without primary graph settings there is nothing to toggle, and nothing is rebuilt.
        if (graph == null) {
            return;
        }
        // Flips the flag, so each call undoes the one before it.
        graph.setShowHistogram(!graph.isShowHistogram());
        // Without a chart context the setting still changes, but the chart is not rebuilt here.
        if (owner.getChartContext() != null) {
            owner.getChartContext().rebuild();
        }
    }
}
