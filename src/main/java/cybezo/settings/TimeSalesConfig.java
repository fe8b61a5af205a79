package cybezo.settings;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * The settings of the time and sales windows: the chart config their charts are built from and
 * the settings the chart module adds to it.
 */
public class TimeSalesConfig implements DontObfuscate {

    /**
     * Made with the settings and never replaced, so the config returned by getBaseConfig stays the
     * current one.
     */
    private final ChartWindowConfig m_baseConfig = new ChartWindowConfig();
    private final List m_settings = new ArrayList();

    /** The chart config of the time and sales charts. */
    public ChartWindowConfig getBaseConfig() { return m_baseConfig; }

    /**
     * Settings are kept in the order added; duplicates and null are kept as well.
     */
    public void addSetting(Object setting) {
        m_settings.add(setting);
    }

    /**
     * The live list, not a copy: changes made through it change these settings.
     */
    public List getSettings() { return m_settings; }
}
