package jutils.thread;

import obtator.jutils.thread.DelayedTask;

/**
 * Runs the last task given to it once its delay has passed without a newer one.
 */
public class DelayedExecutor {
    private volatile Runnable next;
    private final DelayedTask task;

    private DelayedExecutor(int delayMs) {
        this.task = DelayedTask.create(delayMs, () -> {
            Runnable r = next;
            if (r != null) {
                r.run();
            }
        });
    }

    public static DelayedExecutor create(String name, int delayMs) {
        return new DelayedExecutor(delayMs);
    }

    public void schedule(Runnable runnable) {
        // Set before the restart, so the run uses this runnable; an earlier one is dropped.
        next = runnable;
        task.restart();
    }

    /** Drops a pending run. */
    public void reset() {
        // Cleared first, so a run firing meanwhile does nothing.
        next = null;
        task.cancelTimer();
    }
}
