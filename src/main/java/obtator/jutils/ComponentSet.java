package obtator.jutils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A set of components held weakly, so a component that is gone leaves the set by itself. Safe for
 * use from several threads.
 */
public class ComponentSet implements Iterable<Component> {
    /**
     * Weak keys let a discarded component drop out. The synchronized wrapper guards single calls,
     * not iteration.
     */
    private final Map<Component, Boolean> members = Collections.synchronizedMap(new WeakHashMap<>());

    public void add(Component c) {
        members.put(c, Boolean.TRUE);
    }

    public boolean contains(Component c) {
        return members.containsKey(c);
    }

    public void remove(Component c) {
        members.remove(c);
    }

    public void clear() {
        members.clear();
    }

    /** Iterates over a copy, so the set may change meanwhile. */
    @Override
    public Iterator<Component> iterator() {
        // The copy must be taken while holding the map's lock, since iterating a synchronized
        // map's view needs it.
        synchronized (members) {
            return new ArrayList<>(members.keySet()).iterator();
        }
    }
}
