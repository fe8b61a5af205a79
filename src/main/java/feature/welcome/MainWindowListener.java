package feature.welcome;

/**
 * Told when the main window has become visible, for windows that wait for it before they show.
 */
public interface MainWindowListener {

    /**
     * Called once the main window is visible; windows waiting for it may show from here.
     */
    void onVisible();
}
