package trader.option.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The option contracts, by conid, that the option trader tracks; its listeners hear each change.
 */
public class OptionData {
    private final Set<Integer> tracked = new HashSet<Integer>();
    private final List<OptionDataListener> listeners = new CopyOnWriteArrayList<OptionDataListener>();

    public void addListener(OptionDataListener listener) {
        // A listener added twice is registered once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OptionDataListener listener) {
        listeners.remove(listener);
    }

    public boolean isTracked(int conid) {
        // The set has its own lock. The listener list needs none, since it is copied on write.
        synchronized (tracked) {
            return tracked.contains(conid);
        }
    }

    /** Starts or stops tracking the contract; the listeners hear of a change. */
    public void setTracked(int conid, boolean track) {
        boolean changed;
        synchronized (tracked) {
            // add and remove report whether the set changed, so a repeated track or an untrack of
            // an untracked conid notifies no one.
            changed = track ? tracked.add(conid) : tracked.remove(conid);
        }
        if (changed) {
            // Listeners are called outside the lock, so they may call isTracked or setTracked
            // again.
            for (OptionDataListener listener : listeners) {
                listener.onOptionDataChanged(this);
            }
        }
    }
}
