package jtable.row;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The table was scrolled: the binder's timer is restarted, so a burst of scrolling ends in one
 * update.
 */
class ScrollChangeListener implements ChangeListener {
    final TableScrollBinder owner;

    ScrollChangeListener(TableScrollBinder owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Each scroll change only restarts the timer; the update itself waits until the timer
        // fires.
        TableScrollBinder.throttleOf(owner).restart();
    }
}
