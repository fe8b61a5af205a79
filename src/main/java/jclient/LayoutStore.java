package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jcolumn.Layout;

/**
 * The saved layouts of the session, by name; the settings file writes the layout lists
 * themselves, this keeps which layouts were saved or deleted since the start.
 */
public class LayoutStore {
    /**
     * A LinkedHashMap keeps the layouts in the order first saved. Saving a name again replaces the
     * layout but keeps its place.
     */
    private final Map<String, Layout> saved = new LinkedHashMap<String, Layout>();

    public synchronized void save(Layout layout) {
        if (layout != null) {
            // Keyed by name, so of two layouts with the same name only the later stays; a null
            // layout is ignored.
            saved.put(layout.getName(), layout);
        }
    }

    /** Saves the layout once the callback has filled it in from the view that edited it. */
    public void save(Layout layout, Runnable fillIn) {
        // The fill-in runs outside the lock and before storing, so the stored layout is the
        // filled-in one.
        if (fillIn != null) {
            fillIn.run();
        }
        save(layout);
    }

    public synchronized void delete(Layout layout) {
        if (layout != null) {
            saved.remove(layout.getName());
        }
    }

    /** Lets the customizer adjust the saved layout of the key; nothing happens when none is saved. */
    public void load(String key, jtable.layout.LayoutCustomizer customizer) {
        Layout layout = find(key);
        if (layout != null && customizer != null) {
            // The customizer gets the stored object itself, so its changes stay in the store.
            customizer.configureLayout(layout);
        }
    }

    /** The saved layout of the name, or null. */
    public synchronized Layout find(String name) {
        return saved.get(name);
    }

    public synchronized List<Layout> getLayouts() {
        // A copy, so callers can walk it while layouts are saved or deleted.
        return new ArrayList<Layout>(saved.values());
    }
}
