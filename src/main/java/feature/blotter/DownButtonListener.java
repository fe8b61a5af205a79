package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Down button of the away destinations editor. */
class DownButtonListener implements ActionListener {

    final AwayDestinationsDialog dialog;

    DownButtonListener(AwayDestinationsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The editor decides which row moves and what happens at the end. The event is not read.
        AwayDestinationsDialog.moveDown(dialog);
    }
}
