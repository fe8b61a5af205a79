package trader.configuration;

/**
 * Told when the settings of a window have changed.
 */
public interface ConfigListener {

    void onConfigChanged();
}
