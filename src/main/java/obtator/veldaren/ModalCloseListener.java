package obtator.veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modeless top dialog that closes drops its on-top flag.
 */
class ModalCloseListener extends WindowAdapter {
    private final TopDialog dialog;

    ModalCloseListener(TopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // windowClosed comes after dispose, not on a close request, so a dialog only hidden keeps
        // its flag.
        dialog.setOnTop(false);
    }
}
