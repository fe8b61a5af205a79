package feature.selector;

/** Told when a feature was selected or deselected; it can be added to an EventDispatcher. */
public interface SelectionListener extends EventListener2 {
    void onSelectionChanged(FeatureEvent event);

    /**
     * Every event goes straight to onSelectionChanged, unfiltered.
     */
    @Override
    default void onEvent(FeatureEvent event) {
        onSelectionChanged(event);
    }
}
