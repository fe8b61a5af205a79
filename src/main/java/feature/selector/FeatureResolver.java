package feature.selector;

/**
 * Finds the feature of a key.
 */
public interface FeatureResolver {

    /**
     * On FeatureManager's resolver, a non-null key always gets a feature, made if needed, so the
     * result there is not null.
     */
    Feature resolve(FeatureKey key);

    /** Every feature known so far, in their order. */
    Feature[] getFeatures();

    /** True when the session's mode does not allow the feature of the name. */
    boolean isExcluded(String keyName);

    /** True when the feature of the name has no title to show. */
    boolean isHidden(String keyName);

    /** True when the key's feature has no title to show; no key is never hidden. */
    default boolean isHidden(FeatureKey key) {
        return key != null && isHidden(key.getKeyName());
    }

    /** True when a feature of the name is known. */
    default boolean isResolvable(String keyName) {
        // On FeatureManager's resolver, getFeatures also makes every tree feature first, so any
        // tree key name resolves there.
        for (Feature feature : getFeatures()) {
            if (feature.getKeyName().equals(keyName)) {
                return true;
            }
        }
        return false;
    }

    /** True when the feature's use ended before the date. */
    boolean isExpired(Feature feature, java.util.Date date);

    void addListener(EventListener2 listener);
}
