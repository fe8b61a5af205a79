package feature.analystaction.data;

import feature.analystaction.AnalystActionCallback;

/**
 * Receives the document requested for the model's nav context: the model keeps it when it still
 * matches, and its views rebuild; an error is announced with its message.
 */
class AnalystActionCache implements AnalystActionCallback {

    final AnalystActionModel model;

    AnalystActionCache(AnalystActionModel model) {
        this.model = model;
    }

    @Override
    public void onDocument(AnalystActionDocument document) {
        // The document is applied before the event, so listeners rebuild from it.
        AnalystActionModel.applyDocumentAccess(model, document);
        model.fireEvent(AnalystActionModelEvent$Type.NAV_CONTEXT_CHANGED);
    }

    @Override
    public void onError(String message) {
        // An error fires the same event type, with its message, so views rebuild and can show it.
        model.fireEventWithMessage(AnalystActionModelEvent$Type.NAV_CONTEXT_CHANGED, message);
    }
}
