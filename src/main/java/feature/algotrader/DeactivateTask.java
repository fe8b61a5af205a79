package feature.algotrader;

/**
 * Runs once the requested algo price is ready: the limit price is refreshed from it and sent on.
 */
class DeactivateTask implements Runnable {
    private final AlgoOrderManager manager;

    DeactivateTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // This task only forwards; the manager does the refresh and sends the price.
        AlgoOrderManager.refreshLimitPrice(manager, true);
    }
}
