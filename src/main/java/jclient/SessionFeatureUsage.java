package jclient;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The features the user has used in this session, in the order first used.
 * Returned by {@link AppContext#getFeatureUsage()}.
 */
public class SessionFeatureUsage {

    /**
     * Each call is synchronized. The linked set keeps first-use order, and marking a feature again
     * neither moves nor duplicates it.
     */
    private final Set<Object> used = Collections.synchronizedSet(new LinkedHashSet<Object>());

    public void markUsed(Object feature) {
        used.add(feature);
    }

    /** Same as markUsed. */
    public void record(Object feature) {
        markUsed(feature);
    }

    public boolean isUsed(Object feature) {
        return used.contains(feature);
    }
}
