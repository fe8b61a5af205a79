package jutils;

import java.lang.reflect.Array;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listeners of any kind; fire tells the change listeners among them.
 */
public class ListenerList {
    /**
     * Copy-on-write lets a listener add or remove listeners during fire. A running fire walks the
     * list as it was when it began.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void add(EventListener l) {
        listeners.add(l);
    }

    public void remove(EventListener l) {
        listeners.remove(l);
    }

    /** The listeners of the given type. */
    @SuppressWarnings("unchecked")
    public <T extends EventListener> T[] getListeners(Class<T> type) {
        // Built as an array of the requested type, so callers get a real T[] and not an Object[].
        return listeners.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
    }

    /** Tells each change listener that the source changed. */
    public void fire(Object source) {
        ChangeEvent event = new ChangeEvent(source);
        for (EventListener l : listeners) {
            if (l instanceof ChangeListener) {
                ((ChangeListener) l).stateChanged(event);
            }
        }
    }
}
