/*
 * Passes SYSTEM_COPY, INLINE_COPY and ORDER model events to the toolbar panel's onInlineCopied
 * hook and drops every other event type.
 */
package feature.inline;

class InlineEventHandler implements InlineModelListener {
    final InlineToolbarPanel owner;
    InlineEventHandler(InlineToolbarPanel owner) {
        this.owner = owner;
    }

    public void handleModelEvent(InlineModelEvent event) {
        boolean handled = event.getType() == InlineModelEvent.EventType.SYSTEM_COPY
                || event.getType() == InlineModelEvent.EventType.INLINE_COPY
                || event.getType() == InlineModelEvent.EventType.ORDER;
        if (!handled) {
            return;
        }
        owner.onInlineCopied();
    }
}
