package jutils;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of order or contract ids.
 */
public class OrderIdTracker {
    private final Set<Object> ids = new HashSet<>();

    public synchronized void add(Object id) {
        ids.add(id);
    }

    public synchronized void remove(Object id) {
        ids.remove(id);
    }

    public synchronized boolean contains(Object id) {
        return ids.contains(id);
    }

    public synchronized void clear() {
        ids.clear();
    }

    /** Replaces the ids with those of the other tracker. */
    public void store(OrderIdTracker other) {
        Set<Object> copy;
        // The copy is taken under other's lock and the set replaced under this one. Both locks are
        // never held at once, so two trackers storing each other cannot deadlock.
        synchronized (other) {
            copy = new HashSet<>(other.ids);
        }
        synchronized (this) {
            // store(this) leaves the ids unchanged, since the copy is taken before clearing.
            ids.clear();
            ids.addAll(copy);
        }
    }
}
