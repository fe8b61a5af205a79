package trader.configuration;

/**
 * Told when the settings, or one configuration node, have changed.
 */
public interface ChartOrder {

    /**
     * Empty defaults, so implementers override only the events they need.
     */
    default void onSettingsChanged() {
    }

    default void onConfigurationChanged() {
    }
}
