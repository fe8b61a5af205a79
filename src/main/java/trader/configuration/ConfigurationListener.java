package trader.configuration;

/**
 * Told when a configuration has changed.
 */
public interface ConfigurationListener {

    void onConfigurationChanged();
}
