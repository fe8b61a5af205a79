package feature.messages;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands the closing and closed events of a message dialog to the dialog.
 */
class WindowClosedListener extends WindowAdapter {
    private final MessageDialogBase dialog;

    WindowClosedListener(MessageDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing comes when the user asks the window to close; closed comes after dispose. Both
        // can fire for one dialog.
        dialog.onWindowClosing();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        dialog.onWindowClosed();
    }
}
