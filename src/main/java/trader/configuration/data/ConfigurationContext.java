package trader.configuration.data;

/**
 * Where a window's configurable parts keep their saved settings: the settings node they are read
 * from and written to.
 */
public class ConfigurationContext {
    /**
     * Held as given. A null value means no settings have been saved yet.
     */
    private final SettingsNode settings;

    public ConfigurationContext(SettingsNode settings) {
        this.settings = settings;
    }

    /** The saved settings; null when nothing was saved yet. */
    public SettingsNode getSettings() {
        return settings;
    }
}
