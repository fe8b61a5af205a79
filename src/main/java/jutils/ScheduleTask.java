package jutils;

import java.util.TimerTask;

/**
 * A later run of a SuccessiveTask, one delay after the previous run ended.
 */
class ScheduleTask extends TimerTask {
    private final SuccessiveTask task;

    ScheduleTask(SuccessiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Same entry as RunTask, so the first run and later runs do the same work.
        SuccessiveTask.runTaskOf(task);
    }
}
