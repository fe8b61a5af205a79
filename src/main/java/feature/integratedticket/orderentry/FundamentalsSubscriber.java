package feature.integratedticket.orderentry;

/**
 * Run after the feature popup was cancelled and the value put back: the put-back value is not a
 * change of the user's.
 */
class FundamentalsSubscriber implements Runnable {
    private final SelectionHandler handler;

    FundamentalsSubscriber(SelectionHandler handler) {
        this.handler = handler;
    }

    public void run() {
        // Clearing the state keeps the put-back value from counting as a change.
        handler.component.clearState();
    }
}
