package scanner.permission;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the permission dialog confirms it; once closed, its message is updated and released.
 */
class ChartOrder extends WindowAdapter {
    final PermissionDialog dialog;

    ChartOrder( PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing( WindowEvent e) {
        // windowClosing follows the user's close request, while windowClosed comes only after
        // disposal, so the release happens once the window is gone.
        PermissionDialog.callWindowClosing( dialog);
    }

    @Override
    public void windowClosed( WindowEvent e) {
        dialog.onWindowClosed();
    }
}
