package trader.option.combo;

import jutils.StringUtils;

/** Runs the task on the event thread, whichever thread the market data answer comes on. */
class WrappedRunnable implements Runnable {
    final Runnable task;

    WrappedRunnable(Runnable task) {
        this.task = task;
    }

    public void run() {
        // The task is only handed on here and runs after this returns.
        StringUtils.invokeLater(task);
    }
}
