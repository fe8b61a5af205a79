package jutils.thread;

/**
 * A debouncing timer: each schedule() moves the run to the end of a new delay.
 */
public class DelayedTask extends TaskTimer {
    /**
     * Private: create() is the only way to get one.
     */
    private DelayedTask(obtator.jutils.thread.DelayedTask task) {
        super(task);
    }

    public static DelayedTask create(int delayMs, Runnable runnable) {
        return new DelayedTask(obtator.jutils.thread.DelayedTask.create(delayMs, runnable));
    }
}
