package feature.selector;

/**
 * A listener's subscription to the changes of one feature; cancel ends it.
 */
public class FeatureSubscription implements EventListener2 {
    private final EventDispatcher dispatcher;
    private final FeatureKey key;
    private final EventListener2 listener;

    FeatureSubscription(EventDispatcher dispatcher, FeatureKey key, EventListener2 listener) {
        this.dispatcher = dispatcher;
        this.key = key;
        this.listener = listener;
    }

    /** Hands on the events of the subscribed feature only. */
    @Override
    public void onEvent(FeatureEvent event) {
        // An event without a feature is dropped. The key matches by identity or equals.
        if (event.getFeature() != null && (event.getFeature().getKey() == key || key.equals(event.getFeature().getKey()))) {
            listener.onEvent(event);
        }
    }

    public void cancel() {
        // Removes this object, the one the dispatcher holds.
        dispatcher.removeListener(this);
    }
}
