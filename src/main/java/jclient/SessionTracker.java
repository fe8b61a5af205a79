package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.selector.FeatureKey;

/**
 * Returned by {@link AppContext#getTracker()}: counts how often the session's features are used.
 */
public class SessionTracker {
    private final Map<FeatureKey, Integer> uses = new HashMap<FeatureKey, Integer>();

    /** Counts one use of the feature. */
    public synchronized void recordFeature(FeatureKey feature) {
        Integer count = uses.get(feature);
        // The first use stores 1 and each later use adds one. HashMap also accepts a null feature
        // as a key.
        uses.put(feature, count == null ? 1 : count + 1);
    }
}
