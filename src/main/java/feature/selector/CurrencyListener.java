package feature.selector;

/**
 * A listener registered with the feature selector, as a handle that takes it off again.
 */
public class CurrencyListener {

    private final FeatureManager manager;
    private final EventListener2 listener;

    public CurrencyListener(FeatureManager manager, EventListener2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public EventListener2 getListener() {
        return listener;
    }

    /** Stops the listener hearing of feature changes. */
    public void remove() {
        // With a null manager this does nothing; each call is passed to removeListener again.
        if (manager != null) {
            manager.removeListener(listener);
        }
    }
}
