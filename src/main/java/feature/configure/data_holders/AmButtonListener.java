package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the time as AM when the AM button is chosen.
 */
class AmButtonListener implements ActionListener {
    private final TimeEntryPanel panel;

    AmButtonListener(TimeEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel recomputes the time itself; this listener passes no value of its own.
        panel.onTimeChanged();
    }
}
