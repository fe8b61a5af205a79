package jutils;

import obtator.jutils.thread.DelayedTask;

/**
 * An action run once, a delay after it was armed; arming again restarts the delay, disarming
 * cancels it.
 */
public class DelayedAction {
    private final DelayedTask task;

    public DelayedAction(String name, long delayMs, Runnable action) {
        // The task takes an int, so longer delays are cut to Integer.MAX_VALUE ms.
        task = DelayedTask.create((int) Math.min(Integer.MAX_VALUE, delayMs), action);
    }

    public void arm(boolean armed) {
        if (armed) {
            task.restart();
        } else {
            task.cancelTimer();
        }
    }
}
