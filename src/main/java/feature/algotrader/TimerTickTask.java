package feature.algotrader;

import java.util.TimerTask;

/**
 * The algo's one-second timer: each tick posts the timer event to the manager's executor thread.
 */
class TimerTickTask extends TimerTask {
    private final AlgoOrderManager manager;

    TimerTickTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // This only posts, so the timer thread never does the tick's work itself.
        AlgoOrderManager.postTimerEvent(manager);
    }
}
