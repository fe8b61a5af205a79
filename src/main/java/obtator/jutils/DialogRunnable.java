package obtator.jutils;

import javax.swing.JDialog;

/**
 * Shows a dialog on the event thread.
 */
class DialogRunnable implements Runnable {
    private final JDialog dialog;

    DialogRunnable(JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // For a modal dialog this call blocks until the dialog closes.
        dialog.setVisible(true);
    }
}
