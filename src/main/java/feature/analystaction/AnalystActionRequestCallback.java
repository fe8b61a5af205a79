package feature.analystaction;

/**
 * Once the action id of the nav context is resolved, subscribes the caller's callback to the
 * session of that context; an error goes straight to the caller.
 */
class AnalystActionRequestCallback implements AnalystActionErrorCallback {

    final AnalystActionService service;
    final AnalystActionCallback callback;

    AnalystActionRequestCallback(AnalystActionService service, AnalystActionCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResolved(AnalystActionNavContext navContext) {
        // Subscribing waits until now because the request needs the resolved action id.
        AnalystActionService.callSubscribe(service, navContext, callback);
    }

    @Override
    public void onError(String message) {
        // On error no session is subscribed; the caller gets only the message.
        callback.onError(message);
    }
}
