package jutils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values registered under keys; a key may hold several values.
 */
public class KeyedRegistry {
    private final Map<Object, List<Object>> entries = new LinkedHashMap<>();

    public synchronized void put(Object key, Object value) {
        // A key's values keep the order they were added in, and adding the same value twice keeps
        // both.
        entries.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public synchronized Set getKeys() {
        return new LinkedHashSet<>(entries.keySet());
    }

    /** Calls the callback with each value of the key. */
    public void applyTo(Object key, EntryCallback callback) {
        List<Object> values;
        synchronized (this) {
            List<Object> list = entries.get(key);
            // Callbacks run on a copy, outside the lock. A callback may call put without changing
            // the list being walked, and other threads are not blocked meanwhile. An unknown key
            // calls nothing.
            values = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Object value : values) {
            callback.apply(value);
        }
    }
}
