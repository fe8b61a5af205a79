package jclient;

/**
 * Returned by {@link AppContext#getFeatureRegistry()}.
 */
public class FeatureRegistry extends ListenerSet {

    /** Feature listeners also hear the feature manager's events, once it is there. */
    @Override
    public synchronized void addListener(Object listener) {
        super.addListener(listener);
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        if (manager != null && listener instanceof feature.selector.EventListener2) {
            manager.addListener((feature.selector.EventListener2) listener);
        }
    }

    /** Whether the named feature is on; with no feature manager yet, every feature is. */
    public boolean isEnabled(String keyName) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        return manager == null || manager.isEnabled(keyName);
    }

    public void select(feature.selector.FeatureKey key) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        if (manager != null) {
            manager.select(key);
        }
    }
}
