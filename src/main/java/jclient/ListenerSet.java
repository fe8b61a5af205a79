package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners registered with one source of events, each once, in the order they came.
 */
public class ListenerSet {

    private final List<Object> listeners = new ArrayList<Object>();

    public synchronized void addListener(Object listener) {
        // contains uses equals, so an equal listener is not added twice; the first keeps its place
        // in the order.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        // The listener's flags go too, so adding it again without flags reads 0.
        listeners.remove(listener);
        listenerFlags.remove(listener);
    }

    /**
     * All the add and remove forms share one list, so a listener added as an observer is also
     * removed by removeChangeListener.
     */
    public void addPropertyChangeListener(Object listener) {
        addListener(listener);
    }

    public void removePropertyChangeListener(Object listener) {
        removeListener(listener);
    }

    public void addObserver(Object listener) {
        addListener(listener);
    }

    /** Adds the observer; with notifyNow false it hears only the changes that follow. */
    public void addObserver(Object listener, boolean notifyNow) {
        addListener(listener);
    }

    public void removeObserver(Object listener) {
        removeListener(listener);
    }

    public void addChangeListener(Object listener) {
        addListener(listener);
    }

    public void removeChangeListener(Object listener) {
        removeListener(listener);
    }

    /** A copy of the registered listeners, safe to walk while listeners change. */
    public synchronized List<Object> getListeners() {
        // Callers walk this copy, not the live list, outside the lock.
        return new ArrayList<Object>(listeners);
    }

    private final java.util.Map<Object, Integer> listenerFlags = new java.util.HashMap<Object, Integer>();

    /** Adds the listener for the kinds of change the flags name. */
    public synchronized void addListener(Object listener, int flags) {
        // Adding a listener that is already present keeps its place but replaces its flags.
        addListener(listener);
        listenerFlags.put(listener, Integer.valueOf(flags));
    }

    /** The flags the listener was added with; 0 when none. */
    public synchronized int getFlags(Object listener) {
        Integer flags = listenerFlags.get(listener);
        return flags == null ? 0 : flags.intValue();
    }
}
