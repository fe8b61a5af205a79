package obtator.jconnection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the login progress dialog cancels the login.
 */
class LoginDialogCloseListener extends WindowAdapter {
    private final LoginProgressDialog dialog;

    LoginDialogCloseListener(LoginProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // The window's close button cancels the same way as a cancel request.
        LoginProgressDialog.requestCancel(dialog);
    }
}
