package rallero;

/**
 * Tells one subscriber, on the connection's thread, that its service got connected.
 */
class ConnectNotifier implements Runnable {
    final ServiceSubscribers owner;
    final InputDefaults subscriber;

    ConnectNotifier(ServiceSubscribers owner, InputDefaults subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    public void run() {
        // The default onConnect does nothing unless the subscriber overrides it.
        subscriber.onConnect();
    }
}
