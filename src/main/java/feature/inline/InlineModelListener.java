package feature.inline;

/**
 * Receives the events of an InlineModel.
 */
public interface InlineModelListener {
    /**
     * Each listener decides by the event's type which events it acts on.
     */
    void handleModelEvent(InlineModelEvent event);
}
