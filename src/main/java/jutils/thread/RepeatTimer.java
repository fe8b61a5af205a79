package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task again and again on the event thread: first after the initial delay, then every
 * period (both in milliseconds) until stopped.
 */
public class RepeatTimer {
    private final Timer timer;
    private final Runnable task;

    public RepeatTimer(int periodMs, int initialDelayMs, Runnable task) {
        this.task = task;
        // A Swing Timer fires on the event dispatch thread, so tick may touch components.
        timer = new Timer(periodMs, e -> tick());
        timer.setInitialDelay(initialDelayMs);
        timer.setRepeats(true);
    }

    public RepeatTimer(int periodMs, Runnable task) {
        this(periodMs, periodMs, task);
    }

    /** Called on each tick; runs the task. */
    protected void tick() {
        // A null task makes every tick do nothing; subclasses may override tick instead.
        if (task != null) {
            task.run();
        }
    }

    public void start() {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void stop() {
        timer.stop();
    }

    public void restart() {
        timer.restart();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public void setPeriod(int periodMs) {
        // Changes the time between later ticks; the initial delay stays as set.
        timer.setDelay(periodMs);
    }

    public int getPeriod() {
        return timer.getDelay();
    }
}
