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
    private boolean backward;

    /** The component is the one animated; steps and period (ms) set the pace. */
    protected Animator(java.awt.Component component, int steps, int periodMs) {
        // At least one step; the component is not kept.
        this.steps = Math.max(1, steps);
        this.timer = new Timer(periodMs, e -> tick());
    }

    public void start() {
        // Stopped first, so starting during a run begins again from step 0.
        timer.stop();
        step = 0;
        onStart();
        timer.start();
    }

    /** Runs from 0 to 1: onStep is first called with 0, then with 1/steps up to 1. */
    public void runForward() {
        backward = false;
        start();
        // After start, so onStart runs before any step; runBackward gives no initial 1.
        onStep(0);
    }

    /** Runs from 1 down to 0: onStep gets 1 - 1/steps down to 0. */
    public void runBackward() {
        backward = true;
        start();
    }

    /** Whether the current run goes from 1 down to 0. */
    protected boolean isBackward() {
        return backward;
    }

    private void tick() {
        step++;
        double share = (double) step / steps;
        // With 4 steps, forward gives 0.25, 0.5, 0.75, 1 and backward 0.75, 0.5, 0.25, 0.
        onStep(backward ? 1 - share : share);
        if (step >= steps) {
            timer.stop();
            onFinish();
        }
    }

    protected abstract void onStart();

    protected abstract void onStep(double value);

    protected abstract void onFinish();
}
