package trader.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners registered under keys; a listener is kept once for each key.
 */
public class ListenerTable {
    private final Map<Object, List<Object>> table = new HashMap<>();

    public synchronized void add(Object key, Object listener) {
        // A key gets its list on first add; remove drops the key again once its list is empty.
        List<Object> l = table.computeIfAbsent(key, k -> new ArrayList<>());
        // Adding the same listener twice under a key keeps one entry, by equals.
        if (!l.contains(listener)) {
            l.add(listener);
        }
    }

    public synchronized void remove(Object key, Object listener) {
        List<Object> l = table.get(key);
        if (l != null) {
            l.remove(listener);
            if (l.isEmpty()) {
                table.remove(key);
            }
        }
    }

    /** A copy of the listeners registered under the key. */
    public synchronized List<Object> get(Object key) {
        List<Object> l = table.get(key);
        // A copy, so callers may iterate it while others add or remove.
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    /** Runs every listener registered under the key that is a Runnable. */
    public void fire(Object key) {
        // Iterates a copy taken under the lock and runs listeners without it, so a listener may
        // add or remove listeners.
        for (Object listener : get(key)) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }

    public synchronized boolean isEmpty() {
        // True only when no key has any listener left.
        return table.isEmpty();
    }
}
