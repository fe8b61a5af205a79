package feature.algotrader;

/**
 * One timer event of the algo, run on the manager's executor thread.
 */
class TimerEventTask implements Runnable {
    private final AlgoOrderManager manager;

    TimerEventTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs one tick for each posted event. The flag is always false here.
        AlgoOrderManager.onTimerTick(manager, false);
    }
}
