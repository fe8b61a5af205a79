package obtator.jutils.thread;

import jutils.thread.SnoozeTimer;

/**
 * A task run once after a delay or repeatedly with a period, on a timer thread.
 */
public abstract class DelayedTask implements Runnable {
    /** A task that waits for restart() or setPeriod() before it is scheduled. */
    public static DelayedTask create(int delayMs, Runnable runnable) {
        // Same as schedule(delayMs, runnable) but with the false flag, which leaves the task
        // waiting for restart() or setPeriod().
        return SnoozeTimer.create(delayMs, false, -1, runnable);
    }

    public static DelayedTask create(Runnable runnable) {
        return SnoozeTimer.scheduleOnce(runnable);
    }

    /** Runs the runnable once after the delay. */
    public static DelayedTask schedule(int delayMs, Runnable runnable) {
        return SnoozeTimer.create(delayMs, true, -1, runnable);
    }

    /**
     * Alias of schedule(delayMs, runnable).
     */
    public static DelayedTask runLater(int delayMs, Runnable runnable) {
        return schedule(delayMs, runnable);
    }

    /** Cancels a pending run and schedules it again from now. */
    public abstract void restart();

    /**
     * start, schedule and trigger all call restart, so each replaces a pending run.
     */
    public void start() {
        restart();
    }

    /** Schedules the run from now, replacing a pending one. */
    public void schedule() {
        restart();
    }

    /** Asks for a run; calls close together are served by one run after the last of them. */
    public void trigger() {
        restart();
    }

    /**
     * stop and cancel both only cancel the timer.
     */
    public void stop() {
        cancelTimer();
    }

    public void cancel() {
        cancelTimer();
    }

    public abstract void setScheduled(boolean scheduled);

    public abstract void cancelTimer();

    public abstract void reportProgress(int value, int total);

    public abstract void setPeriod(int periodMs);

    /** Runs first after the delay, then every period (once when the period is not positive). */
    public void setDelay(int delayMs, int periodMs) {
        // setDelay(500, 0) calls setPeriod(500). setDelay(500, 200) calls setPeriod(200), and the
        // delay is not passed on.
        setPeriod(periodMs > 0 ? periodMs : delayMs);
    }
}
