package feature.search.recorder;

/**
 * What the search records of the application while it loads its entries.
 */
public class SearchRecorder {

    /** Records where the window is, for the next one of its kind; nothing without both. */
    public static void record(Object window, java.awt.Rectangle bounds) {
        if (window != null && bounds != null) {
            // Keyed by the window's class, so all windows of one kind share one recorded position.
            WindowBoundsRecorder.record(window.getClass(), bounds);
        }
    }

    /** Forgets a load that was running: no configuration node counts as being searched any more. */
    public void reset() {
        // Clears the flag of the shared ResolveTarget instance, for every reader of it.
        ResolveTarget.getInstance().setLoading(false);
    }
}
