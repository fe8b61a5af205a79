package com.ib.chart.embedded;

import mivalia.DontObfuscate;

import cybezo.settings.ChartWindowConfig;

/**
 * The setting the chart module adds to the config of the charts embedded in other views.
 */
public class EmbeddedChartSetting implements DontObfuscate {

    /**
     * The config is held as given for the setting's whole life.
     */
    private final ChartWindowConfig m_config;

    public EmbeddedChartSetting(ChartWindowConfig config) {
        m_config = config;
    }

    /** The config the setting belongs to. */
    public ChartWindowConfig getConfig() { return m_config; }
}
