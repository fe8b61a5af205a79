package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * The preferences of a kind of chart window, kept as one setting of its config.
 */
public class ChartWindowPreferences implements DontObfuscate {

    /**
     * The config this setting was added to; fixed at construction and never replaced.
     */
    private final ChartWindowConfig m_config;

    public ChartWindowPreferences(ChartWindowConfig config) {
        m_config = config;
    }

    /** The config the setting belongs to. */
    public ChartWindowConfig getConfig() { return m_config; }
}
