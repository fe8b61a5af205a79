package trader.common;

/**
 * Told when the settings of a window change.
 */
public interface SettingsChangeListener {

    /**
     * Does nothing by default, so implementers override it only when they react.
     */
    default void settingsChanged() {
    }
}
