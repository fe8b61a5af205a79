package com.ib.chart.action;

/**
 * Keys of chart actions as the chart window config lists them among its toolbar actions.
 */
public final class ChartActionKeys {

    /** The load action, which chart windows drop from their configured toolbar actions. */
    public static final String EXCLUDED_ACTION = "Load";

    /**
     * Holds only constants; never instantiated.
     */
    private ChartActionKeys() {
    }
}
