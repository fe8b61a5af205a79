package feature.slb;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionKey;

/**
 * Stock loan requests of the session. Locating shares to borrow is a service of the broker's
 * stock loan desk, which the trading server this program talks to does not offer; every locate
 * request is answered as failed.
 */
public class SlbManager {
    public static final String NO_LOCATE_SERVICE = "No stock loan locate service";

    /** Asks to locate shares; the callback is told the answer on the event thread. */
    public void requestLocate(final LocateCallback callback) {
        // Posted, not called directly, so the callback runs on the event thread after the caller
        // returns.
        SwingUtilities.invokeLater(() -> callback.onLocateFailed(NO_LOCATE_SERVICE));
    }

    /** Asks to locate shares for the window group of the key. */
    public void requestLocateFor(LocateCallback callback, SelectionKey key) {
        // The key is not used; every locate fails the same way, whatever the group.
        requestLocate(callback);
    }
}
