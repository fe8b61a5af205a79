package obtator.jutils;

import obtator.jutils.thread.DelayedTask;

/**
 * Runs a named timeout task once after the given milliseconds.
 */
public final class Timeouts {
    private Timeouts() {
    }

    public static DelayedTask schedule(String name, long timeoutMs, Runnable task) {
        Log.logInfo("Timeout " + name + " in " + timeoutMs + " ms");
        // Delays beyond Integer.MAX_VALUE ms are clamped to it, as DelayedTask takes an int.
        return DelayedTask.schedule((int) Math.min(Integer.MAX_VALUE, timeoutMs), task);
    }
}
