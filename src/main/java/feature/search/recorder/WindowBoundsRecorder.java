package feature.search.recorder;

import java.awt.Rectangle;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The bounds last recorded for each kind of window, so that a new one opens where the last one was. */
public final class WindowBoundsRecorder {
    /**
     * A concurrent map, so bounds can be recorded and read on any thread.
     */
    private static final Map<Class<?>, Rectangle> BOUNDS = new ConcurrentHashMap<Class<?>, Rectangle>();

    private WindowBoundsRecorder() {
    }

    public static void record(Class<?> windowClass, Rectangle bounds) {
        // Stores a copy, so later changes to the caller's rectangle do not move the recorded
        // bounds.
        BOUNDS.put(windowClass, new Rectangle(bounds));
    }

    /** The bounds recorded for the kind of window, or null. */
    public static Rectangle getSavedBounds(Class<?> windowClass) {
        Rectangle bounds = BOUNDS.get(windowClass);
        // Returns a copy, so callers cannot change the stored bounds.
        return bounds != null ? new Rectangle(bounds) : null;
    }
}
