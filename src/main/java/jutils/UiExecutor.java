package jutils;

import java.awt.EventQueue;

/**
 * Runs tasks later on the event thread.
 */
public final class UiExecutor {
    private UiExecutor() {
    }

    public static void execute(Runnable task) {
        // Even when called from the event thread, the task runs after events already queued.
        EventQueue.invokeLater(task);
    }
}
