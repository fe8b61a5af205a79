package feature.algotrader;

import trader.common.tag.ActionTags;

/**
 * Stops the running algo on the manager's executor thread, at the user's request.
 */
class StopTask implements Runnable {
    private final AlgoOrderManager manager;

    StopTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The stop message text is read when the task runs.
        manager.stopWithMessage(ActionTags.STOPPED.getText());
    }
}
