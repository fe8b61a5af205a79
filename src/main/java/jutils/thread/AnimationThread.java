package jutils.thread;

import javax.swing.Timer;

/**
 * A short animation on the event thread: after begin(), step is called with the share done
 * (from 1/steps to 1) every period, then finish.
 */
public abstract class AnimationThread {
    private final int steps;
    private final Timer timer;
    private int step;

    /** The owner is not used; steps and period (ms) set the pace. */
    protected AnimationThread(Object owner, int steps, int periodMs) {
        // At least one step, so the ratio never divides by zero.
        this.steps = Math.max(1, steps);
        this.timer = new Timer(periodMs, e -> tick());
    }

    public void begin() {
        step = 0;
        // Restart resets a running timer, so calling begin again starts over from the first step.
        timer.restart();
    }

    private void tick() {
        step++;
        step((double) step / steps);
        if (step >= steps) {
            timer.stop();
            finish();
        }
    }

    protected abstract void step(double ratio);

    protected void finish() {
        timer.stop();
    }
}
