package trader.configuration.data;

/** Told when a configuration has changed. */
public interface ConfigurationListener {
    /**
     * Nothing about the change is passed, only the fact that one happened.
     */
    void onConfigurationChanged();
}
