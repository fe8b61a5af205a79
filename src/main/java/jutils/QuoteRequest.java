package jutils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jutils.pattern.Listener;

/**
 * Listeners of a value that changes now and again (a quote, a time stamp). {@link #fire} hands the
 * new value to each: a {@link Listener} gets update(value), a Consumer accept(value), a Runnable
 * run(). A listener is kept once however often it is added.
 */
public class QuoteRequest {
    /**
     * Copy-on-write list: fire walks a snapshot, so a listener added or removed while firing takes
     * effect from the next fire.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public void addListener(Object listener) {
        if (listener != null) {
            // Duplicates are found by equals. A null listener is ignored.
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public int size() {
        return listeners.size();
    }

    /** Tells every listener; one that throws is logged and the rest still hear. */
    public void fire(Object value) {
        for (Object l : listeners) {
            try {
                // The first matching type wins, so an object that is both a Listener and a
                // Runnable gets only update. An object of none of these types is skipped.
                if (l instanceof Listener) {
                    ((Listener) l).update(value);
                } else if (l instanceof Consumer) {
                    ((Consumer) l).accept(value);
                } else if (l instanceof Runnable) {
                    ((Runnable) l).run();
                }
            } catch (RuntimeException e) {
                // Only RuntimeException is caught. An Error still ends the loop, and later
                // listeners miss this value.
                StringUtils.logException(e);
            }
        }
    }
}
