package jutils.thread;

import obtator.jutils.thread.DelayedTask;

/**
 * A task run on the shared timer after a delay; asking again before it ran moves the run to the
 * end of a new delay, so a burst of requests is served by one run.
 */
public class TaskTimer {
    private final DelayedTask task;

    protected TaskTimer(DelayedTask task) {
        this.task = task;
    }

    /** A timer that waits for start(), restart() or trigger(). */
    public static TaskTimer create(int delayMs, Runnable runnable) {
        return new TaskTimer(DelayedTask.create(delayMs, runnable));
    }

    /** A timer that runs once after the delay. */
    public static TaskTimer schedule(int delayMs, Runnable runnable) {
        return new TaskTimer(DelayedTask.schedule(delayMs, runnable));
    }

    public void restart() {
        // Every start-like method restarts the delay, so a pending run moves to a full delay from
        // now.
        task.restart();
    }

    public void start() {
        task.restart();
    }

    public void trigger() {
        task.restart();
    }

    public void schedule() {
        task.restart();
    }

    public void reset() {
        task.restart();
    }

    public void stop() {
        // stop, cancel and destroy all cancel a pending run alike.
        task.cancelTimer();
    }

    public void cancel() {
        task.cancelTimer();
    }

    public void destroy() {
        task.cancelTimer();
    }
}
