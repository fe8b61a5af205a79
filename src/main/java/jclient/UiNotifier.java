package jclient;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Runs tasks for a window on the event thread.
 */
public class UiNotifier {

    /** Runs the task on the event thread: at once when called there, else after queued events. */
    public static void runOn(Component window, Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
