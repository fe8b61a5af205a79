package jclient;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Runs tasks for a window on the event thread.
 */
public class UiNotifier {

    /**
     * One count is shared by all windows. The cursor goes back only when every beginWait has had
     * its endWait.
     */
    private static int waits;

    /** Shows the wait cursor on the window until as many endWait calls have come. */
    public static synchronized void beginWait(TradeRecord window) {
        waits++;
        if (window != null) {
            runOn(window, () -> window.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)));
        }
    }

    public static synchronized void endWait(TradeRecord window) {
        // Clamped at zero, so an extra endWait cannot leave the count below zero.
        waits = Math.max(0, waits - 1);
        if (window != null && waits == 0) {
            runOn(window, () -> window.setCursor(java.awt.Cursor.getDefaultCursor()));
        }
    }

    /** Runs the task on the event thread: at once when called there, else after queued events. */
    public static void runOn(Component window, Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
