package trader.configuration;

/**
 * Reloads what it shows when the configuration has been loaded again.
 */
public interface ConfigurationHandler {
    /**
     * Called after the configuration has been loaded again.
     */
    void reload();
}
