package feature.selector;

/**
 * The features on the way to one feature in the feature tree (see the *Path arrays of
 * TradingFeatures); the feature is on only when every feature on its path is.
 */
public class FeaturePath {
    private final FeatureKey[] keys;
    private final FeatureManager features;

    public FeaturePath(FeatureKey[] keys, FeatureManager features) {
        // Copied, so a later change to the caller's array does not alter the path. Null gives an
        // empty path, which is on.
        this.keys = keys != null ? keys.clone() : new FeatureKey[0];
        this.features = features;
    }

    public boolean isEnabled() {
        // Without a manager, the path is off, even when it is empty.
        if (features == null) {
            return false;
        }
        for (int i = 0; i < keys.length; i++) {
            // Checking a key through the manager makes its feature.
            if (!features.isEnabled(keys[i])) {
                return false;
            }
        }
        return true;
    }

    /** Whether the path is on and the bid exchange column feature is on too. */
    public boolean bidExchangeColumn() {
        return isEnabled() && features.isEnabled(TradingFeatures.bidExchangeColumn);
    }
}
