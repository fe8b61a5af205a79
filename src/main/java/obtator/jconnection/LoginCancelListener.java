package obtator.jconnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels a login: the login thread's retries (as the welcome screen's cancel), or the login of a
 * progress dialog (as an action).
 */
class LoginCancelListener implements Runnable, ActionListener {
    private final LoginThread thread;
    private final LoginProgressDialog dialog;

    LoginCancelListener(LoginThread thread) {
        this.thread = thread;
        this.dialog = null;
    }

    LoginCancelListener(LoginProgressDialog dialog) {
        this.thread = null;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Exactly one of thread and dialog is set, fixed by the constructor used.
        if (thread != null) {
            LoginThread.setAborted(thread, true);
        } else {
            LoginProgressDialog.requestCancel(dialog);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // An action cancels the same way as run.
        run();
    }
}
