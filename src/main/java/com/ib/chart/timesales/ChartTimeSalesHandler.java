package com.ib.chart.timesales;

import jclient.AppContext;
import jclient.TimeSalesHandler;

/**
 * The chart module's time and sales: installs in the session the factory the chart panels open
 * their time and sales windows with.
 */
public class ChartTimeSalesHandler extends TimeSalesHandler {

    private final AppContext m_context;

    public ChartTimeSalesHandler(AppContext context) {
        m_context = context;
        // install keeps a factory the session already has, so with several handlers the first
        // factory stays.
        TimeSalesFactory.install(context);
    }

    public AppContext getContext() { return m_context; }
}
