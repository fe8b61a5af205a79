package talrenex.calc;

/**
 * Ends a P&L calculation that got no result in time.
 */
class TimeoutTask implements Runnable {
    private final PositionPnlTask task;

    TimeoutTask(PositionPnlTask task) {
        this.task = task;
    }

    public void run() {
        PositionPnlTask.finishTask(task);
    }
}
