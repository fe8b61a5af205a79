package veldaren.plaf;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

/**
 * Handles the property changes of every label for the shared JtsLabelUI: the standard handling
 * runs on the event thread, a change made on another thread is passed to it.
 */
class ClickTraderPanel {
    void handlePropertyChange(final PropertyChangeEvent e, final JtsLabelUI ui) {
        // The standard handling always runs on the event thread, whichever thread fired the
        // change.
        if (SwingUtilities.isEventDispatchThread()) {
            ui.superPropertyChange(e);
        } else {
            // The event and UI are captured now and handled after the caller returns.
            SwingUtilities.invokeLater(() -> ui.superPropertyChange(e));
        }
    }
}
