package feature.algotrader;

/**
 * Starts the algo's execution on the manager's executor thread.
 */
class StartTask implements Runnable {
    private final AlgoOrderManager manager;
    private final int activeSize;

    StartTask(AlgoOrderManager manager, int activeSize) {
        this.manager = manager;
        // The size is fixed when the task is made, not read when it runs.
        this.activeSize = activeSize;
    }

    @Override
    public void run() {
        AlgoOrderManager.startExecution(manager, activeSize);
    }
}
