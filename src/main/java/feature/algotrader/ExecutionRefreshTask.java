package feature.algotrader;

/**
 * Re-evaluates the algo on the manager's executor thread after its executions changed.
 */
class ExecutionRefreshTask implements Runnable {
    private final AlgoOrderManager manager;

    ExecutionRefreshTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Goes through the same path as the timer, so an execution change is handled like a
        // regular re-evaluation.
        AlgoOrderManager.onTimerTick(manager, true);
    }
}
