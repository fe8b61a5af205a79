package trader.configuration;

/**
 * Told when a configuration has changed.
 */
public interface ConfigurationListener extends ChartOrder {

    /**
     * Redeclared abstract, so implementers must handle it, unlike ChartOrder's empty default.
     */
    @Override
    void onConfigurationChanged();
}
