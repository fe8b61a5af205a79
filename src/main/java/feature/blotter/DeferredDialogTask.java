/*
 * Runnable that completes a deferred request: it removes the request from the RequestQueue, then
 * hands the listener to the owning blotter UI with a zero argument unless that UI has been closed.
 */
package feature.blotter;

import jclient.PendingRequest;
import jclient.RequestListener;
import jclient.RequestQueue;

class DeferredDialogTask implements Runnable {
    final BlotterUi owner;
    final PendingRequest request;
    final RequestListener listener;

    DeferredDialogTask(BlotterUi owner, PendingRequest request, RequestListener listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Removal comes before the closed check, so the request leaves the queue even when the UI
        // is gone.
        RequestQueue.remove(request);

        if (BlotterUi.isClosed(owner)) {
            return;
        }

        owner.handle(listener, 0);
    }
}
