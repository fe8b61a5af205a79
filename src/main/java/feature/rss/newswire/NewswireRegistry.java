package feature.rss.newswire;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The newswires of the session by key, such as "RSE".
 */
public class NewswireRegistry {
    private final Map<String, NewsSelection> selections = new LinkedHashMap<String, NewsSelection>();

    public synchronized void register(NewsSelection selection) {
        // A second selection with the same key replaces the first. Keys keep their insertion
        // order.
        selections.put(selection.getKey(), selection);
    }

    public synchronized void unregister(String key) {
        selections.remove(key);
    }

    /** The newswire with the key, or null when the session has none. */
    public synchronized NewsSelection getSelection(String key) {
        return selections.get(key);
    }

    /** Whether the session has the newswire and it is enabled. */
    public synchronized boolean isEnabled(String key) {
        NewsSelection selection = selections.get(key);
        // An unknown key counts as disabled.
        return selection != null && selection.isEnabled();
    }
}
