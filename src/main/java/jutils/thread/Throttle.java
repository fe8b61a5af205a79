package jutils.thread;

/**
 * Runs a task at most once per period: requests within the period are served by one run at its
 * end.
 */
public class Throttle {
    private final obtator.jutils.thread.DelayedTask task;
    private volatile boolean pending;

    public Throttle(int periodMs, Runnable runnable) {
        task = obtator.jutils.thread.DelayedTask.create(periodMs, () -> {
            pending = false;
            runnable.run();
        });
    }

    /** Asks for a run; a run already pending serves this request too. */
    public synchronized void schedule() {
        if (!pending) {
            pending = true;
            task.restart();
        }
    }

    public synchronized void stop() {
        pending = false;
        task.cancelTimer();
    }
}
