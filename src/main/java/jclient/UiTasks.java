package jclient;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Runs work of a window on the event thread.
 */
public class UiTasks {

    /** Runs the task now when on the event thread, else queues it there. */
    public static void run(Window window, Runnable task) {
        // Off the event thread, run returns before the task has run.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
