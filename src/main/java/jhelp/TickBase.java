package jhelp;

import javax.swing.SwingUtilities;

/**
 * Queued after the help frame is made: once the frame's own start-up events have run, it drops a
 * frame whose help did not load, then runs the follow-up task.
 */
class TickBase implements Runnable {
    final HelpManager manager;
    final Runnable task;

    TickBase(HelpManager manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        // Queued again so that the dispose-then-run task comes after events already waiting, the
        // frame's start-up ones among them.
        SwingUtilities.invokeLater(new DisposeThenRunTask(this));
    }
}
