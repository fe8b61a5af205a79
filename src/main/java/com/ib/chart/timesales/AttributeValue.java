package com.ib.chart.timesales;

import cybezo.settings.ChartWindowConfig;

import mivalia.DontObfuscate;

/**
 * The time and sales setting of a chart config: the config whose charts the time and sales
 * window draws.
 */
public class AttributeValue implements DontObfuscate {

    private final ChartWindowConfig m_config;

    /**
     * The config is kept as given and never replaced.
     */
    public AttributeValue(ChartWindowConfig config) {
        m_config = config;
    }

    public ChartWindowConfig getConfig() { return m_config; }
}
