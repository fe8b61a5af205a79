package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the configuration window cancels it; closing the window that owns it closes it too.
 */
class ConfigurationWindowListener extends WindowAdapter {
    private final ConfigurationDialog dialog;

    ConfigurationWindowListener(ConfigurationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Only this dialog's own closing restores the previous configuration.
        if (e.getWindow() == dialog) {
            dialog.owner.resetConfiguration();
        } else {
            // When the owner window closes, the dialog just closes, without restoring.
            dialog.close();
        }
    }
}
