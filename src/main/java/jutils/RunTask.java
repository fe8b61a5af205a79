package jutils;

import java.util.TimerTask;

/**
 * The first run of a SuccessiveTask, started at once.
 */
class RunTask extends TimerTask {
    private final SuccessiveTask task;

    RunTask(SuccessiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Same entry as ScheduleTask; the two differ only in when they are scheduled.
        SuccessiveTask.runTaskOf(task);
    }
}
