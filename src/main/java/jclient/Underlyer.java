package jclient;

import java.util.ArrayList;
import java.util.List;

import trader.common.data.UnderlyerCallback;

/**
 * The underlying of an order or of one of its legs, known by its key. It is resolved once its
 * definition has been loaded; requests made through its loader before that wait for it.
 */
public class Underlyer {

    /** No underlying. */
    public static final Underlyer NONE = new Underlyer();

    /**
     * Starts false, so requests made through the loader wait until setResolved(true).
     */
    private boolean resolved;
    private final List<Object> listeners = new ArrayList<Object>();
    private String key;
    private final Legs legs = new Legs();
    /**
     * An inner class, so the loader reads this underlying's resolved flag and passes this
     * underlying to its callbacks.
     */
    private final Loader loader = new Loader();

    public Underlyer() {
    }

    public Underlyer(String key) {
        this.key = key;
    }

    /** True for no underlying: null, NONE or one without a key. */
    public static boolean isEmpty(Underlyer underlyer) {
        return underlyer == null || underlyer == NONE || underlyer.key == null || underlyer.key.length() == 0;
    }

    public boolean isResolved() {
        return resolved;
    }

    /** Marking it resolved answers the requests that waited for it. */
    public void setResolved(boolean resolved) {
        this.resolved = resolved;
        // Setting it back to false answers nothing and requeues nothing; only later requests wait
        // again.
        if (resolved) {
            // The waiting callbacks are answered on the thread that calls setResolved.
            loader.answerWaiting();
        }
    }

    public void removeListener(Object listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addListener(Object listener) {
        synchronized (listeners) {
            // A listener already present is not added twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public Legs getLegs() {
        return legs;
    }

    public Loader getLoader() {
        return loader;
    }

    @Override
    public String toString() {
        return key == null ? "" : key;
    }

    /** The legs of a combination; each leg has its own underlying. */
    public static class Legs {
        private final List<Leg> legs = new ArrayList<Leg>();

        public synchronized void add(Underlyer underlyer) {
            legs.add(new Leg(underlyer));
        }

        public synchronized int size() {
            return legs.size();
        }

        /** The leg at the index; an empty leg (underlying NONE) when there is no such leg. */
        public synchronized Leg getLeg(int index) {
            // An index out of range gives a new empty leg instead of throwing. That leg is not
            // stored, so size is unchanged.
            return index >= 0 && index < legs.size() ? legs.get(index) : new Leg(NONE);
        }
    }

    public static class Leg {
        private final Underlyer underlyer;

        public Leg(Underlyer underlyer) {
            this.underlyer = underlyer;
        }

        public Underlyer getUnderlyer() {
            return underlyer;
        }
    }

    /** Hands the resolved underlying to callbacks, at once or once it is resolved. */
    public class Loader {
        private final List<UnderlyerCallback> waiting = new ArrayList<UnderlyerCallback>();

        public void request(UnderlyerCallback callback) {
            synchronized (waiting) {
                // While unresolved, the callback is queued and later answered by answerWaiting or
                // fail.
                if (!resolved) {
                    waiting.add(callback);
                    return;
                }
            }
            // Called outside the lock, so a slow or re-entrant callback holds no lock.
            callback.onResolved(Underlyer.this);
        }

        /** Tells the waiting callbacks that the underlying could not be loaded. */
        public void fail(String msg) {
            List<UnderlyerCallback> callbacks;
            synchronized (waiting) {
                // Copied and cleared under the lock, then called outside it. Each waiting callback
                // gets onError once, and a callback may request again.
                callbacks = new ArrayList<UnderlyerCallback>(waiting);
                waiting.clear();
            }
            for (UnderlyerCallback callback : callbacks) {
                callback.onError(msg);
            }
        }

        void answerWaiting() {
            List<UnderlyerCallback> callbacks;
            synchronized (waiting) {
                // Each waiting callback is answered once, and the list is empty afterwards.
                callbacks = new ArrayList<UnderlyerCallback>(waiting);
                waiting.clear();
            }
            for (UnderlyerCallback callback : callbacks) {
                callback.onResolved(Underlyer.this);
            }
        }
    }
}
