package feature.welcome;

/**
 * Told once the window it is attached to is ready (shown for the first time).
 */
public interface ReadyListener {

    /**
     * Called when the attached window shows for the first time.
     */
    void onReady();
}
