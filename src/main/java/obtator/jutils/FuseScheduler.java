package obtator.jutils;

import obtator.jutils.thread.DelayedTask;

/**
 * Runs a named task once after a pause (a fuse), e.g. before a reconnect.
 */
public final class FuseScheduler {
    private FuseScheduler() {
    }

    public static DelayedTask schedule(String name, long pauseMs, Runnable task) {
        Log.logInfo("Fuse " + name + " in " + pauseMs + " ms");
        // Pauses beyond Integer.MAX_VALUE ms are capped rather than wrapping to a negative value.
        return DelayedTask.schedule((int) Math.min(Integer.MAX_VALUE, pauseMs), task);
    }
}
