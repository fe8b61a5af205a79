package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the typed time when Enter is pressed in the time field.
 */
class OrderSource implements ActionListener {
    private final TimeEntryPanel panel;

    OrderSource(TimeEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Enter here and the PM button both store the time through the same call.
        panel.onTimeChanged();
    }
}
