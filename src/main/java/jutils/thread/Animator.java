package jutils.thread;

import javax.swing.Timer;

/**
 * An animation of a component on the event thread: start() calls onStart, then onStep with the
 * share done (1/steps to 1) every period, then onFinish.
 */
public abstract class Animator {
    private final int steps;
    private final Timer timer;
    private int step;

    /** The component is the one animated; steps and period (ms) set the pace. */
    protected Animator(java.awt.Component component, int steps, int periodMs) {
        this.steps = Math.max(1, steps);
        this.timer = new Timer(periodMs, e -> tick());
    }

    public void start() {
        timer.stop();
        step = 0;
        onStart();
        timer.start();
    }

    private void tick() {
        step++;
        onStep((double) step / steps);
        if (step >= steps) {
            timer.stop();
            onFinish();
        }
    }

    protected abstract void onStart();

    protected abstract void onStep(double value);

    protected abstract void onFinish();
}
