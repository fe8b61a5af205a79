package jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import feature.selector.FeatureKey;
import feature.selector.FeatureSelectorListener;

/**
 * Returned by {@link AppContext#featureSelector()}. Keeps the features the user has selected and
 * tells its listeners when they change.
 */
public class FeatureSelector {
    private final Set<FeatureKey> selected = new HashSet<>();
    private final List<FeatureSelectorListener> listeners = new ArrayList<>();

    public synchronized void addListener(FeatureSelectorListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(FeatureSelectorListener listener) {
        listeners.remove(listener);
    }

    /** Whether every one of the keys is selected; no keys at all count as selected. */
    public synchronized boolean hasAll(FeatureKey[] keys) {
        // A null array counts as all selected; so does an empty one, through containsAll.
        return keys == null || selected.containsAll(Arrays.asList(keys));
    }

    /** Selects or deselects the features; the listeners hear of it. */
    public void select(FeatureKey[] keys, boolean on) {
        List<FeatureSelectorListener> snapshot;
        // The set changes and the snapshot is taken under the lock; listeners run outside it, so
        // one may add or remove listeners or call back in without deadlock.
        synchronized (this) {
            if (on) {
                // keys must not be null here, unlike in hasAll.
                selected.addAll(Arrays.asList(keys));
            } else {
                selected.removeAll(Arrays.asList(keys));
            }
            snapshot = new ArrayList<>(listeners);
        }
        for (FeatureSelectorListener listener : snapshot) {
            // Listeners are told even when nothing changed, e.g. on selecting keys already
            // selected.
            listener.onFeaturesChanged();
        }
    }
}
