package obtator.jutils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Objects registered while they are in use; an object no longer referenced elsewhere drops out
 * by itself.
 */
public class ObjectRegistry {
    /**
     * Weak keys mean registering never keeps an object alive; keys match by equals, not identity.
     */
    private final Map<Object, Boolean> objects = Collections.synchronizedMap(new WeakHashMap<>());

    public void register(Object o) {
        objects.put(o, Boolean.TRUE);
    }

    public void unregister(Object o) {
        objects.remove(o);
    }

    public boolean isRegistered(Object o) {
        return objects.containsKey(o);
    }

    /** Iterates over a copy, so registrations may change meanwhile. */
    public Iterator iterator() {
        // The copy must be taken while holding the lock, as required for a synchronized map's
        // view.
        synchronized (objects) {
            return new ArrayList<>(objects.keySet()).iterator();
        }
    }
}
