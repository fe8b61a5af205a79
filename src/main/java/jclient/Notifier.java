package jclient;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows the session's notifications to the user: each kind (folder) of notification is shown once
 * per session, over the window it concerns.
 */
public class Notifier {
    private final Set<String> shown = new HashSet<String>();

    public void showNotification(String message, String folderName, Component owner) {
        // Checked before the folder is marked, so an empty message doesn't use up its folder's
        // single showing.
        if (message == null || message.isEmpty())
            return;
        synchronized (shown) {
            // A null folder is never recorded, so such notifications show every time. A folder
            // counts as shown once its dialog is queued, before it appears.
            if (folderName != null && !shown.add(folderName))
                return;
        }
        SwingUtilities.invokeLater(new ShowTask(message, owner));
    }

    /** Whether a notification of the folder was shown in this session. */
    public boolean wasShown(String folderName) {
        synchronized (shown) {
            return shown.contains(folderName);
        }
    }

    private static final class ShowTask implements Runnable {
        private final String message;
        private final Component owner;

        ShowTask(String message, Component owner) {
            this.message = message;
            this.owner = owner;
        }

        @Override
        public void run() {
            // Runs later on the event thread; a null owner lets JOptionPane pick its default
            // frame.
            JOptionPane.showMessageDialog(owner, message);
        }
    }
}
