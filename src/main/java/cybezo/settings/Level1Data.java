package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * The level 1 (top of book) data setting of a chart config: whether the charts of the config
 * show it.
 */
public class Level1Data implements DontObfuscate {

    /**
     * The config this setting belongs to; fixed for the setting's life.
     */
    private final ChartWindowConfig m_config;
    private boolean m_enabled;

    /**
     * Level 1 data is enabled unless the other constructor says otherwise.
     */
    public Level1Data(ChartWindowConfig config) {
        this(config, true);
    }

    public Level1Data(ChartWindowConfig config, boolean enabled) {
        m_config = config;
        m_enabled = enabled;
    }

    public ChartWindowConfig getConfig() { return m_config; }

    public boolean isEnabled() { return m_enabled; }

    public void setEnabled(boolean enabled) { m_enabled = enabled; }
}
