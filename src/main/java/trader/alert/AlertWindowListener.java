package trader.alert;

import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertStateListener;

/** Brings the open window of an alert up to date when the alert's state changes. */
class AlertWindowListener implements AlertStateListener {

    @Override
    public void alertStateChanged(final Alert alert) {
        // State changes may come from any thread, so the window work is moved to the event thread.
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows()) {
                // Matched by identity, so only windows of this very instance refresh.
                if (w instanceof AlertView && ((AlertView) w).getAlert() == alert) {
                    AlertView view = (AlertView) w;
                    // Keeps the window's edited mark as it was.
                    view.update(view.isChanged());
                }
            }
        });
    }
}
