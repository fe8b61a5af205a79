package jclient;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;

/**
 * Returned by {@link AppContext#featureManager()}: the session's feature selection as the order
 * panels ask it, answered by the session's {@link FeatureManager}.
 */
public class SessionFeatureManager {

    /**
     * Looked up on every call, so a feature manager set on the context later is picked up.
     */
    private FeatureManager features() {
        return AppContext.getInstance().getFeatureManager();
    }

    public boolean isInTransaction() {
        FeatureManager features = features();
        return features != null && features.isInTransaction();
    }

    /** True when one of the features is switched on, such as one of several trailing order types. */
    public boolean isVisible(FeatureKey[] tags) {
        FeatureManager features = features();
        // With no tags, or no feature manager yet, the panel is shown. An empty array gives false.
        if (tags == null || features == null) {
            return true;
        }
        for (FeatureKey key : tags) {
            if (features.isFeatureOn(key)) {
                return true;
            }
        }
        return false;
    }

    /** Shows (selects) or hides the feature. */
    public void setVisible(FeatureKey key, boolean visible) {
        FeatureManager features = features();
        if (features != null) {
            features.setFeatureVisible(key, visible);
        }
    }
}
