package com.ib.chart;

import jclient.AppContext;

import feature.selector.SelectorHandler;

/**
 * The chart module's part of the feature selector, for the session it was made for.
 */
public class ChartSelectorHandler implements SelectorHandler {

    private final AppContext m_context;

    public ChartSelectorHandler(AppContext context) {
        m_context = context;
    }

    /**
     * Returns the context given at construction. It is final and is not checked for null.
     */
    public AppContext getContext() { return m_context; }
}
