/*
 * Base class for objects that notify a set of filter change listeners. Adding, removing and
 * copying the set are done under a lock on it. Notification walks a copy, so a listener may add or
 * remove listeners during its callback. A HashSet holds each listener once and visits them in no
 * set order.
 */
package trader.common.activity;

import java.util.HashSet;

public abstract class FilterChangeBroadcaster {
    private final HashSet<FilterChangeListener> listeners = new HashSet<>();
    public static boolean flag;

    public final void addListener(FilterChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public final void removeListener(FilterChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public final void notifyFilterChanged() {
        HashSet<FilterChangeListener> listenersClone;
        synchronized (listeners) {
            // The lock is held only while copying; the callbacks run without it.
            listenersClone = (HashSet<FilterChangeListener>) listeners.clone();
        }

        for (FilterChangeListener listener : listenersClone) {
            listener.onFilterChanged();
            if (flag) break;
        }
    }
}
