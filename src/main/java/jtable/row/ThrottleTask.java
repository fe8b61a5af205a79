package jtable.row;

import javax.swing.SwingUtilities;

/**
 * Run by the binder's timer once the scrolling has calmed down: the update runs on the event
 * thread.
 */
class ThrottleTask implements Runnable {
    final TableScrollBinder owner;

    ThrottleTask(TableScrollBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The update is handed to the event thread, because Swing components must only be read
        // there.
        SwingUtilities.invokeLater(TableScrollBinder.updaterOf(owner));
    }
}
