package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Up button of the away destinations editor. */
class UpButtonListener implements ActionListener {

    final AwayDestinationsDialog dialog;

    UpButtonListener(AwayDestinationsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog does the move. The listener only forwards the click.
        AwayDestinationsDialog.moveUp(dialog);
    }
}
