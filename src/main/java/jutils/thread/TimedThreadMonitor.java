/*
 * Runs one piece of work on an executor under a time limit. start arms timeoutTask on a shared
 * timer and then submits workTask. runWork calls doWork and turns an InterruptedException into
 * timedOut plus onTimeout, and calls onComplete in every case. cancelIfRunning cancels the future
 * with interruption unless the work already timed out, has not been submitted, has finished or was
 * cancelled.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jutils.async.NamedTimer;

public abstract class TimedThreadMonitor {
    private static final Timer timer = new NamedTimer("TimedThreadMonitor", true);
    private final long timeoutMs;
    private final TimerTask timeoutTask = new TimeoutTask(this);
    private final ExecutorService executor;
    private final Runnable workTask;
    private Future future;
    private boolean timedOut;

    protected abstract void onTimeout();

    protected abstract void doWork() throws InterruptedException;

    protected abstract void onComplete();

    public TimedThreadMonitor(ExecutorService executor, long timeoutMs) {
        this.executor = executor;
        this.timeoutMs = timeoutMs;
        this.workTask = new WorkRunner(this);
    }

    private void cancelIfRunning() {
        int mode = OrderManager.mode;
        TimedThreadMonitor monitor = this;
        if (mode == 0) {
            if (monitor.timedOut) {
                return;
            }

            monitor = this;
        }

        Future pending = monitor.future;
        if (mode == 0) {
            if (pending == null) {
                return;
            }

            pending = this.future;
        }

        boolean finished = pending.isDone();
        if (mode == 0) {
            if (finished) {
                return;
            }

            finished = this.future.isCancelled();
        }

        if (mode == 0) {
            if (!finished) {
                // cancel(true) interrupts the worker thread; an InterruptedException out of doWork
                // then reaches runWork's handler.
                this.future.cancel(true);
            }
        }
    }

    public void start() {
        // timeoutTask is one TimerTask per monitor, so a second start() throws
        // IllegalStateException from the timer. The timer is armed before submit, so a very short
        // timeout can fire while future is still null, and cancelIfRunning then does nothing.
        timer.schedule(this.timeoutTask, this.timeoutMs);
        this.future = this.executor.submit(this.workTask, null);
    }

    private void runWork() {
        try {
            this.doWork();
        } catch (InterruptedException e) {
            this.timedOut = true;
            this.onTimeout();
        } finally {
            // Runs after onTimeout too, and also when doWork throws anything else, which then
            // propagates to the executor.
            this.onComplete();
        }

    }

    static void cancelIfRunningOf(TimedThreadMonitor monitor) {
        monitor.cancelIfRunning();
    }

    static void runWorkOf(TimedThreadMonitor monitor) {
        monitor.runWork();
    }
}
