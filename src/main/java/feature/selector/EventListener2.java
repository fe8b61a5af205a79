package feature.selector;

/**
 * Listens to feature changes sent by the feature selector.
 */
public interface EventListener2 {

    /** Listeners name this callback onEvent or onFeatureEvent; the one hands on to the other. */
    default void onEvent(FeatureEvent event) {
        // Overriding onEvent without calling onFeatureEvent breaks this hand-on; overriding
        // neither ignores every event.
        onFeatureEvent(event);
    }

    default void onFeatureEvent(FeatureEvent event) {
    }
}
