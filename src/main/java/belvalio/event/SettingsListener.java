package belvalio.event;

/**
 * Told when a settings object changed.
 */
public interface SettingsListener {

    /**
     * Called on whatever thread calls fireChanged.
     */
    void settingsChanged();
}
