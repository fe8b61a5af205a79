package obtator.jutils.thread;

/**
 * Runs a task once after a delay; see DelayedTask.
 */
public final class DelayedExecutor {
    private DelayedExecutor() {
    }

    /**
     * The DelayedTask is dropped, so the caller gets no handle to cancel the run.
     */
    public static void schedule(int delayMs, Runnable task) {
        DelayedTask.schedule(delayMs, task);
    }
}
