package feature.inline;

/**
 * Passes the inline model's events to the feature.
 */
class AttributeWriter implements InlineModelListener {
    final InlineFeature feature;

    AttributeWriter(InlineFeature feature) {
        this.feature = feature;
    }

    /**
     * Every event is passed on, whatever its type.
     */
    public void handleModelEvent(InlineModelEvent event) {
        this.feature.handleModelEvent(event);
    }
}
