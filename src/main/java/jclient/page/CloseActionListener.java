package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The close button of the filter popup.
 */
class CloseActionListener implements ActionListener {
    final FilterDialogPanel panel;

    CloseActionListener(FilterDialogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Closing goes through the panel's static helper; the event itself is unused.
        FilterDialogPanel.close(panel);
    }
}
