package com.ib.chart.charting.rendering;

import java.text.DateFormat;

import jclient.Contract2;

/**
 * What the parts of a chart pane (axes, scroll model, tooltips) need from the component that
 * renders it: the model and data it draws, the format of its times, and a way to redraw it.
 */
public interface ChartRenderContext {

    /** The model a pane draws: its contract. */
    interface Model {
        Contract2 getContract();
    }

    /** The data a pane draws: ready once it is loaded. */
    interface Dataset {
        /**
         * False until the data has loaded.
         */
        boolean isReady();
    }

    /**
     * The model whose contract the pane shows.
     */
    Model getModel();

    /** The data drawn, or null before any was loaded. */
    Dataset getDataset();

    /** The format the times of the pane are shown in. */
    DateFormat getFormatter();

    /** Draws the pane again. */
    void refresh();
}
