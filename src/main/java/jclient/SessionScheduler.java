package jclient;

import javax.swing.SwingUtilities;

/** Runs the session's deferred tasks on the event thread, in the order they were added. */
public class SessionScheduler {

    public void add(Runnable task) {
        // invokeLater queues in call order, so tasks run on the event thread in the order added.
        SwingUtilities.invokeLater(task);
    }
}
