package com.ib.chart;

import cybezo.settings.ChartWindowConfig;

import jclient.AppContext;

/**
 * An action of the chart windows: a tagged action that works on the session's chart settings.
 */
abstract class TaggedAction extends trader.action.TaggedAction {

    TaggedAction(String name) {
        super(name);
    }

    /** The chart settings of the session. */
    protected ChartWindowConfig settings() {
        // Read on each call, so the settings current at that moment are used.
        return AppContext.getInstance().getSettings().getUserSettings().getChartWindowConfig();
    }
}
