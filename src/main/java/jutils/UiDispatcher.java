package jutils;

import java.awt.EventQueue;

/**
 * Runs tasks later on the event thread.
 */
public final class UiDispatcher {
    private UiDispatcher() {
    }

    public static void post(Runnable task) {
        // Returns at once; tasks run later, in the order they were posted.
        EventQueue.invokeLater(task);
    }
}
