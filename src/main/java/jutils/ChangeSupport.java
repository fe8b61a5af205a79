package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The change listeners of an object.
 */
public class ChangeSupport {
    /**
     * Copy-on-write, so a listener may add or remove listeners during fire. Those changes apply
     * from the next fire.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ChangeListener l) {
        listeners.add(l);
    }

    /** Same as addListener. */
    public void addChangeListener(ChangeListener l) {
        addListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }

    public void fire(ChangeEvent event) {
        for (ChangeListener l : listeners) {
            l.stateChanged(event);
        }
    }
}
