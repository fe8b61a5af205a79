package trader.common.chart;

import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartWindowConfig;

import mivalia.DontObfuscate;

/**
 * The settings of the charts shown inside other views: the chart config they are built from
 * and the settings the chart module adds to it.
 */
public class EmbeddedChartConfig implements DontObfuscate {

    /**
     * Made with the config and never replaced, so callers change it in place.
     */
    private final ChartWindowConfig m_baseConfig = new ChartWindowConfig();
    private final List m_settings = new ArrayList();

    /** The chart config of the embedded charts. */
    public ChartWindowConfig getBaseConfig() { return m_baseConfig; }

    public void addSetting(Object setting) {
        // Settings keep the order they were added in; duplicates are kept.
        m_settings.add(setting);
    }

    /**
     * The live list, not a copy: changes through it change this config.
     */
    public List getSettings() { return m_settings; }
}
