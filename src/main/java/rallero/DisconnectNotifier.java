package rallero;

import obtator.jconnection.DisconnectReason;

/**
 * Tells one subscriber, on the connection's thread, that its service got disconnected.
 */
class DisconnectNotifier implements Runnable {
    final ServiceSubscribers owner;
    final InputDefaults subscriber;
    final DisconnectReason reason;

    DisconnectNotifier(ServiceSubscribers owner, InputDefaults subscriber, DisconnectReason reason) {
        this.owner = owner;
        this.subscriber = subscriber;
        this.reason = reason;
    }

    public void run() {
        // Passes on the reason given at construction; the default onDisconnect ignores it unless
        // overridden.
        subscriber.onDisconnect(reason);
    }
}
