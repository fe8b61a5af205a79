package jclient;

/**
 * Returned by {@link AppContext#getFeatureRegistry()}.
 */
public class FeatureRegistry extends ListenerSet {

    /** Feature listeners also hear the feature manager's events, once it is there. */
    @Override
    public synchronized void addListener(Object listener) {
        // The listener is kept in this set even when there is no feature manager yet.
        super.addListener(listener);
        feature.selector.FeatureManager manager = featureManager();
        // Only EventListener2 listeners reach the manager; those added before it existed are not
        // handed over later by this method.
        if (manager != null && listener instanceof feature.selector.EventListener2) {
            manager.addListener((feature.selector.EventListener2) listener);
        }
    }

    /** Whether the named feature is on; with no feature manager yet, every feature is. */
    public boolean isEnabled(String keyName) {
        feature.selector.FeatureManager manager = featureManager();
        return manager == null || manager.isEnabled(keyName);
    }

    /** Whether the feature is on; with no feature manager yet, every feature is. */
    public boolean isEnabled(feature.selector.FeatureKey key) {
        feature.selector.FeatureManager manager = featureManager();
        return manager == null || manager.isEnabled(key);
    }

    /** Switches the feature on or off. */
    public void setEnabled(feature.selector.FeatureKey key, boolean enabled) {
        feature.selector.FeatureManager manager = featureManager();
        // With no manager the change is dropped, not kept for later.
        if (manager == null) {
            return;
        }
        if (enabled) {
            manager.enable(key);
        } else {
            manager.disableFeature(key);
        }
    }

    public void select(feature.selector.FeatureKey key) {
        feature.selector.FeatureManager manager = featureManager();
        if (manager != null) {
            manager.select(key);
        }
    }

    private feature.analystaction.AnalystActionService analystActionService;

    /** The analyst-actions data service, made on first use. */
    public synchronized feature.analystaction.AnalystActionService analystActionService() {
        // Made lazily under this object's lock, so concurrent first calls get the same service.
        if (analystActionService == null) {
            analystActionService = new feature.analystaction.AnalystActionService();
        }
        return analystActionService;
    }

    /** The session's feature manager; none before the session and its selector are made. */
    private static feature.selector.FeatureManager featureManager() {
        AppContext context = AppContext.getInstance();
        // A null instance is allowed, for calls made before the session exists.
        return context == null ? null : context.getFeatureManager();
    }
}
