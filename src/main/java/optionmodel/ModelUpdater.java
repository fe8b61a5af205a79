package optionmodel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps which pages have their option model updates suspended (while they are hidden), so the
 * model calculations for them can be skipped.
 */
public class ModelUpdater {
    private static final ModelUpdater INSTANCE = new ModelUpdater();

    /**
     * Weak keys let a page that is dropped without being resumed be forgotten once it is
     * collected, and the wrapper synchronizes the WeakHashMap.
     */
    private final Set<Object> suspended = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static ModelUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * Suspending twice keeps a single entry, so one resume undoes any number of suspends.
     */
    public void setSuspended(Object owner, boolean suspend) {
        if (suspend) {
            suspended.add(owner);
        } else {
            suspended.remove(owner);
        }
    }

    public boolean isSuspended(Object owner) {
        return suspended.contains(owner);
    }
}
