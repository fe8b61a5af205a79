package jutils;

/**
 * Delays that double on each retry, from one second up to the given number of steps, then stay.
 */
public class BackoffTimer {
    private static final long BASE_MS = 1000L;

    private final int steps;
    private int step;

    public BackoffTimer(int steps) {
        this.steps = steps;
    }

    /** The delay before the next retry, in ms. */
    public synchronized int nextDelay() {
        // With steps 4 the delays are 1000, 2000, 4000, 8000, then 8000 on. Steps of 0 or less
        // always give 1000.
        int delay = (int) (BASE_MS << Math.min(step, Math.max(0, steps - 1)));
        if (step < steps) {
            step++;
        }
        return delay;
    }
}
