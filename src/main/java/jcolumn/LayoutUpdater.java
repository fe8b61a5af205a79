package jcolumn;

/**
 * Brings a layout up to date (its columns normalized) and tells the listener when done.
 */
public class LayoutUpdater {

    /** Told that a layout was brought up to date. */
    public interface Listener {
        void layoutUpdated(Layout layout);
    }

    public void update(Layout layout, Listener listener) {
        // The layout is normalized before the listener hears of it; a null listener only skips the
        // notice.
        layout.normalize();
        if (listener != null) {
            listener.layoutUpdated(layout);
        }
    }
}
