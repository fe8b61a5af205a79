package feature.algotrader;

/**
 * Applies changed settings to the running algo on the manager's executor thread.
 */
class ApplyTask implements Runnable {
    private final AlgoOrderManager manager;
    /**
     * The size is taken when the task is made, not when it runs.
     */
    private final int activeSize;

    ApplyTask(AlgoOrderManager manager, int activeSize) {
        this.manager = manager;
        this.activeSize = activeSize;
    }

    @Override
    public void run() {
        AlgoOrderManager.onApply(manager, activeSize);
    }
}
