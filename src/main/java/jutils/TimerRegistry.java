package jutils;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application wide timeouts set from the settings, such as the idle time after which the screen is
 * locked (milliseconds; 0 means never). Listeners hear about each change.
 */
public final class TimerRegistry {
    private static final TimerRegistry INSTANCE = new TimerRegistry();
    private volatile long lockTimeout;
    /**
     * Copy-on-write, so listeners may add or remove themselves while being notified.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private TimerRegistry() {
    }

    public static TimerRegistry instance() {
        return INSTANCE;
    }

    public long getLockTimeout() {
        return lockTimeout;
    }

    public void setLockTimeout(long timeoutMs) {
        // Negative timeouts become 0, which means never lock.
        long value = Math.max(0, timeoutMs);
        // An unchanged value fires no event.
        if (value == lockTimeout) {
            return;
        }
        lockTimeout = value;
        ChangeEvent ev = new ChangeEvent(this);
        for (Object l : listeners) {
            ((ChangeListener) l).stateChanged(ev);
        }
    }

    public void addChangeListener(ChangeListener l) {
        // Adding the same listener twice still gives one call per change.
        listeners.addIfAbsent(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }
}
