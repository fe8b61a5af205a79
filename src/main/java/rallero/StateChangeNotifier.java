package rallero;

/**
 * Tells one subscriber, on the connection's thread, that its service changed its state.
 */
class StateChangeNotifier implements Runnable {
    final ServiceSubscribers owner;
    final InputDefaults subscriber;

    StateChangeNotifier(ServiceSubscribers owner, InputDefaults subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    /**
     * This is run as a posted task, so the subscriber hears of the change where the task runs.
     */
    public void run() {
        subscriber.onStateChange();
    }
}
