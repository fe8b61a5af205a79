package feature.selector;

/**
 * Listens to feature changes sent by the feature selector.
 */
public interface EventListener2 {

    void onEvent(FeatureEvent event);
}
