package obtator.jutils.thread;

/**
 * Runs a task once after a delay; see DelayedTask.
 */
public final class TimerUtil {
    private TimerUtil() {
    }

    public static void runLater(int delayMs, Runnable task) {
        DelayedTask.schedule(delayMs, task);
    }
}
