/*
 * Delays or repeats a Runnable, either through java.util.Timer or, while ServerContext is active,
 * through a DelayedTask the context creates. Scheduling builds a new SnoozeTimerTask each time.
 * restart cancels the pending task and schedules a fresh one, so repeated restarts keep pushing
 * the run further out. The scheduled and running flags are shared with other classes through the
 * static accessors at the end.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;
import obtator.jutils.thread.DelayedTask;

public class SnoozeTimer extends DelayedTask {
    private static Timer sharedTimer;
    private final Runnable task;
    private final Timer timer;
    private int delayMs;
    private int periodMs;
    private volatile boolean scheduled;
    private volatile boolean running;
    private TimerTask timerTask;

    public static DelayedTask scheduleOnce(Runnable runnable) {
        return scheduleDelayed(100, runnable);
    }

    public static DelayedTask scheduleAt(int delayMs, int periodMs, Runnable runnable) {
        return create(delayMs, false, periodMs, runnable);
    }

    public static DelayedTask schedulePeriodic(int periodMs, Runnable runnable) {
        return create(100, false, periodMs, runnable);
    }

    public static DelayedTask scheduleDelayed(int delayMs, Runnable runnable) {
        return create(delayMs, false, -1, runnable);
    }

    public static DelayedTask scheduleSnoozed(int delayMs, Runnable runnable) {
        return create(delayMs, true, -1, runnable);
    }

    /**
     * Only startNow true schedules at construction. Every factory above except scheduleSnoozed
     * passes false, so those tasks wait for restart() or setPeriod().
     */
    public static DelayedTask create(int delayMs, boolean startNow, int periodMs, Runnable runnable) {
        // With ServerContext active, the context builds the task and the shared timer is never
        // created.
        return obtator.iserver.ServerContext.getInstance().isActive() ? obtator.iserver.ServerContext.getInstance().createDelayedTask(runnable, delayMs, startNow, periodMs) : newInstance(delayMs, startNow, periodMs, runnable, getSharedTimer());
    }

    private static DelayedTask newInstance(int delayMs, boolean startNow, int periodMs, Runnable runnable, Timer timer) {
        return new SnoozeTimer(runnable, delayMs, startNow, periodMs, timer);
    }

    private static Timer getSharedTimer() {
        if (sharedTimer == null) {
            // All local instances share this one timer thread, created on first use.
            sharedTimer = new NamedTimer("AWTThreadSnoozer");
        }

        return sharedTimer;
    }

    protected Runnable getTask() {
        return this.task;
    }

    protected SnoozeTimer(Runnable task, int delayMs, boolean startNow, int periodMs, Timer timer) {
        this.task = task;
        this.delayMs = delayMs;
        this.periodMs = periodMs;
        this.timer = timer;
        // scheduled starts true only for a positive period.
        this.scheduled = this.periodMs > 0;
        if (startNow) {
            this.scheduleTimer();
        }

    }

    private void scheduleTimer() {
        // A TimerTask can be scheduled only once, so each call creates a new one.
        this.timerTask = this.createTimerTask();
        if (this.periodMs > 0) {
            // A positive period repeats with fixed delay after the first delay; otherwise the task
            // runs once after delayMs. A negative delay makes Timer.schedule throw
            // IllegalArgumentException.
            this.timer.schedule(this.timerTask, (long) this.delayMs, (long) this.periodMs);
        } else {
            this.timer.schedule(this.timerTask, (long) this.delayMs);
        }

    }

    private TimerTask createTimerTask() {
        return new SnoozeTimerTask(this);
    }

    @Override
    public void run() {
        this.task.run();
    }

    @Override
    public synchronized void restart() {
        this.cancelTimer();
        this.running = false;
        this.scheduleTimer();
    }

    @Override
    public void setScheduled(boolean scheduled) {
        // With mode 0, an unchanged value does nothing and clearing only flips the flag. Setting
        // the flag also copies delayMs into periodMs when periodMs is not positive, e.g.
        // scheduleDelayed(250, r) then setScheduled(true) gives periodMs 250. The timer is not
        // rescheduled here, so the change applies at the next restart().
        int mode = OrderManager.mode;
        int state = this.scheduled ? 1 : 0;
        if (mode == 0) {
            if (state == (scheduled ? 1 : 0)) {
                return;
            }

            state = this.scheduled ? 1 : 0;
        }

        if (mode == 0) {
            if (state != 0) {
                this.scheduled = false;
                return;
            }

            this.scheduled = true;
            state = this.periodMs;
        }

        if (state > 0) {
            return;
        }

        this.periodMs = this.delayMs;
    }

    @Override
    public void cancelTimer() {
        TimerTask current = this.timerTask;
        if (OrderManager.mode == 0) {
            if (current == null) {
                return;
            }

            current = this.timerTask;
        }

        // With mode 0, this is null-safe for an unscheduled timer. Clearing the reference makes a
        // second call do nothing.
        current.cancel();
        this.timerTask = null;
    }

    @Override
    public void reportProgress(int value, int total) {
    }

    @Override
    public void setPeriod(int periodMs) {
        // Period and initial delay become the same value, scheduled follows the sign, and the task
        // is rescheduled at once. Example: setPeriod(0) gives one run right away, with scheduled
        // false.
        this.periodMs = periodMs;
        this.delayMs = periodMs;
        int positive = this.periodMs;
        if (OrderManager.mode == 0) {
            positive = positive > 0 ? 1 : 0;
        }

        this.scheduled = (positive & 1) != 0;
        this.cancelTimer();
        this.scheduleTimer();
    }

    static boolean isScheduled(SnoozeTimer timer) {
        return timer.scheduled;
    }

    static boolean isRunning(SnoozeTimer timer) {
        return timer.running;
    }

    static boolean setRunning(SnoozeTimer timer, boolean running) {
        // Returns the value it stores.
        timer.running = running;
        return running;
    }
}
