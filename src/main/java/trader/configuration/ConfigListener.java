package trader.configuration;

/**
 * Told when the settings of a window have changed.
 */
public interface ConfigListener extends ChartOrder {

    /**
     * Also called for every configuration-node change, through the default below.
     */
    void onConfigChanged();

    /** Heard through the configuration service, which tells its listeners of a changed node. */
    @Override
    default void onConfigurationChanged() {
        onConfigChanged();
    }
}
