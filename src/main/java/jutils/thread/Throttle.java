package jutils.thread;

/**
 * Runs a task at most once per period: requests within the period are served by one run at its
 * end.
 */
public class Throttle {
    private final obtator.jutils.thread.DelayedTask task;
    private volatile boolean pending;
    /** Tasks asked for with schedule(Runnable), each run once after the throttled task. */
    private final java.util.Set<Runnable> queued = new java.util.LinkedHashSet<Runnable>();

    public Throttle(int periodMs, Runnable runnable) {
        task = obtator.jutils.thread.DelayedTask.create(periodMs, () -> {
            java.util.List<Runnable> extra;
            synchronized (this) {
                // Cleared before the runs, so a schedule made during them asks for a new run.
                pending = false;
                // Copied and cleared under the lock; the tasks run outside it and may schedule
                // again.
                extra = new java.util.ArrayList<Runnable>(queued);
                queued.clear();
            }
            runnable.run();
            for (Runnable r : extra) {
                r.run();
            }
        });
    }

    /** Asks for a run that also runs the task once; the same task asked for twice runs once. */
    public synchronized void schedule(Runnable extra) {
        queued.add(extra);
        schedule();
    }

    /** Asks for a run; a run already pending serves this request too. */
    public synchronized void schedule() {
        // Only the first request restarts the delay, so a steady stream still runs once per
        // period.
        if (!pending) {
            pending = true;
            task.restart();
        }
    }

    public synchronized void stop() {
        pending = false;
        queued.clear();
        task.cancelTimer();
    }
}
