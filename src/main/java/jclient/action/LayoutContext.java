package jclient.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jcolumn.Layout;
import jcolumn.LayoutKind;

/**
 * Loads named column layouts off the event thread: each key is loaded on its own named thread,
 * and the layouts loaded are kept by their key.
 */
public class LayoutContext {
    /**
     * Concurrent, since loader threads write while the event thread reads.
     */
    private final Map<String, Layout> layouts = new ConcurrentHashMap<String, Layout>();

    /** Starts loading the layout of the key. */
    public void load(String key) {
        // Each call starts another load, even for a key that has already loaded.
        new KeyedRunnable(this, "LayoutLoader-" + key, key).start();
    }

    /** The layout loaded for the key; null until it has loaded. */
    public Layout getLayout(String key) {
        return layouts.get(key);
    }

    static void handleKey(LayoutContext context, String key) {
        Layout layout = LayoutKind.loadDefaultLayout(key);
        // ConcurrentHashMap takes no null values, so a layout that did not load is left out and
        // getLayout keeps returning null.
        if (layout != null) {
            context.layouts.put(key, layout);
        }
    }
}
