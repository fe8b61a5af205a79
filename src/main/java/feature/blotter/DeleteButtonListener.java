package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Delete button of the away destinations editor. */
class DeleteButtonListener implements ActionListener {

    final AwayDestinationsDialog dialog;

    DeleteButtonListener(AwayDestinationsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The editor decides what is deleted. The event itself is not read.
        AwayDestinationsDialog.delete(dialog);
    }
}
