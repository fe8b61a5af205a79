package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the time as PM when the PM button is chosen.
 */
class PmButtonListener implements ActionListener {
    private final TimeEntryPanel panel;

    PmButtonListener(TimeEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Choosing PM stores the time at once, the same way Enter in the time field does.
        panel.onTimeChanged();
    }
}
