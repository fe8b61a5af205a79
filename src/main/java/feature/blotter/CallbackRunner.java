/*
 * Runnable that applies a route to an order's item list through BlotterHelper.applyDestination and
 * reports the outcome to a DestinationCallback: onSuccess when the call returns true, onAbort when
 * it returns false. All inputs are fixed at construction.
 */
package feature.blotter;

import feature.destination.Route;

import java.util.List;

import jclient.Order;

class CallbackRunner implements Runnable {

    final Order client;
    final Route destination;
    final List items;
    final DestinationCallback callback;
    final BlotterHelper owner;

    CallbackRunner(BlotterHelper owner, Order client, Route destination, List items, DestinationCallback callback) {
        this.owner = owner;
        this.client = client;
        this.destination = destination;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        if ((owner).applyDestination(client, destination, items)) {
            callback.onSuccess();
        } else {
            callback.onAbort();
        }
    }
}
