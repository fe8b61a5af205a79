package com.ib.chart.charting.gui;

import java.awt.Cursor;

import com.ib.chart.charting.plot.ChartPlot2;

/**
 * The gesture of a drag that acts on nothing: it only keeps the point of the press.
 */
class IdleToolHandler extends PlotItem {

    /**
     * The drag acts on nothing, so the cursor stays the plain one.
     */
    IdleToolHandler(ChartPlot2 plot) {
        super(plot);
    }

    @Override
    public Cursor getCursor() {
        return MouseHandler.DEFAULT_CURSOR;
    }
}
