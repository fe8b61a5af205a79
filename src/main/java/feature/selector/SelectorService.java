package feature.selector;

/**
 * The feature selector as the views subscribe to it: each subscription comes back as a handle
 * that removes it. Without a feature manager there is nothing to hear of.
 */
public class SelectorService {

    private final FeatureManager manager;

    public SelectorService(FeatureManager manager) {
        this.manager = manager;
    }

    /** The features the selector offers. */
    public FeatureManager getFeatures() {
        return manager;
    }

    /**
     * Marks the start of a change made of several feature selections. The manager sends each
     * change as it happens, so nothing is held back.
     */
    public void beginUpdate() {
    }

    /** Marks the end of a change begun with beginUpdate. */
    public void endUpdate() {
    }

    /**
     * A handle comes back even without a manager; it gets the same manager, which may be null.
     */
    public CurrencyListener addListener(EventListener2 listener) {
        if (manager != null) {
            manager.addListener(listener);
        }
        return new CurrencyListener(manager, listener);
    }
}
