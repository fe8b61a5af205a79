package feature.inline;

/**
 * Passes the inline model's events to the list panel.
 */
class InlineListPanelListener implements InlineModelListener {
    final InlineListPanel panel;

    InlineListPanelListener(InlineListPanel panel) {
        this.panel = panel;
    }

    /**
     * Every event is passed on, whatever its type.
     */
    public void handleModelEvent(InlineModelEvent event) {
        this.panel.handleModelEvent(event);
    }
}
