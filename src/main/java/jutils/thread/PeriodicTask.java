package jutils.thread;

/**
 * Runs a task every period from its creation until stopped.
 */
public class PeriodicTask {
    private final obtator.jutils.thread.DelayedTask task;

    /**
     * The name is kept nowhere; only the period and runnable reach the timer.
     */
    public PeriodicTask(String name, int periodMs, Runnable runnable) {
        task = SnoozeTimer.schedulePeriodic(periodMs, runnable);
        task.setPeriod(periodMs);
    }

    public void stop() {
        task.cancelTimer();
    }
}
