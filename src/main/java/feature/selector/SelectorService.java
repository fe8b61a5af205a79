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

    public CurrencyListener addListener(EventListener2 listener) {
        if (manager != null) {
            manager.addListener(listener);
        }
        return new CurrencyListener(manager, listener);
    }
}
