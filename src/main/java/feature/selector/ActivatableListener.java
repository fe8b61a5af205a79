package feature.selector;

import java.util.Arrays;
import java.util.List;

/**
 * Watches a group of features around a default one. Activation selects the default feature;
 * subclasses decide from the events of the group when it must change.
 */
public abstract class ActivatableListener implements EventListener2 {
    private final FeatureResolver resolver;
    private final FeatureKey defaultKey;
    private final List<FeatureKey> keys;

    protected ActivatableListener(FeatureResolver resolver, FeatureKey defaultKey, FeatureKey[] keys) {
        this.resolver = resolver;
        this.defaultKey = defaultKey;
        // Arrays.asList is backed by the given array: getKeys is fixed-size, and later writes to
        // the array show through it.
        this.keys = Arrays.asList(keys);
    }

    public FeatureKey getDefaultKey() {
        return defaultKey;
    }

    public List<FeatureKey> getKeys() {
        return keys;
    }

    public void activate() {
        Feature feature = resolver.resolve(defaultKey);
        // A default key that does not resolve makes activate do nothing.
        if (feature != null) {
            feature.applySelection(true);
        }
    }

    /**
     * Empty by default; overriding onEvent here also stops EventListener2 handing events on to
     * onFeatureEvent.
     */
    @Override
    public void onEvent(FeatureEvent event) {
    }

    /** Called when the dispatcher closes. */
    public void close() {
    }
}
