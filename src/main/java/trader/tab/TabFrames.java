package trader.tab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The trade windows made in this program, and the window that holds a given page. */
public class TabFrames {
    /**
     * Weak keys, so a window with no other references drops out without being removed.
     */
    private static final Map<TradeWindow, Boolean> WINDOWS = Collections.synchronizedMap(new WeakHashMap<TradeWindow, Boolean>());

    /** Called by each new trade window. */
    static void register(TradeWindow window) {
        WINDOWS.put(window, Boolean.TRUE);
    }

    /** The trade windows, in no particular order. */
    public List<TradeWindow> windows() {
        // Iterating a synchronized map's key set needs the map's lock; the copy lets callers
        // iterate without it.
        synchronized (WINDOWS) {
            return new ArrayList<TradeWindow>(WINDOWS.keySet());
        }
    }

    /** The window holding the page (a tab item); null when none does. */
    public TradeWindow findFrame(Object page) {
        for (TradeWindow window : windows()) {
            // The first window found wins; the order is not fixed, so a page held by two windows
            // may give either.
            if (window.getTabItems().contains(page)) {
                return window;
            }
        }
        return null;
    }
}
