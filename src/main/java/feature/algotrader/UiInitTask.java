package feature.algotrader;

/**
 * Sets up the algo's windows on the event thread once the manager is created.
 */
class UiInitTask implements Runnable {
    private final AlgoOrderManager manager;

    UiInitTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Opens windows, so it must run on the event thread.
        AlgoOrderManager.openSummary(manager);
    }
}
