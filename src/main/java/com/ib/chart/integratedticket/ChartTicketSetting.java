package com.ib.chart.integratedticket;

import mivalia.DontObfuscate;

import cybezo.settings.ChartWindowConfig;

/**
 * The setting the chart module adds to the integrated ticket's config for the chart the ticket
 * shows.
 */
public class ChartTicketSetting implements DontObfuscate {

    /**
     * Final and set only at construction, so the setting keeps the same config for its whole life.
     */
    private final ChartWindowConfig m_config;

    public ChartTicketSetting(ChartWindowConfig config) {
        m_config = config;
    }

    /** The config the setting belongs to. */
    public ChartWindowConfig getConfig() { return m_config; }
}
