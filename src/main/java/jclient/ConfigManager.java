package jclient;

/**
 * Returned by {@link AppContext#getConfigManager()}.
 */
public class ConfigManager {

    /** The configuration in use: the trader settings of the session's settings. */
    public belvalio.TraderSettings getActiveConfig() {
        return AppContext.getInstance().getSettings().getTraderSettings();
    }

    /** The session's settings. */
    public belvalio.Settings getSettings() {
        return AppContext.getSettings();
    }

    /** What shows the configuration window. */
    public ConfigurationSupport getController() {
        return AppContext.getInstance().getConfigurationSupport();
    }
}
