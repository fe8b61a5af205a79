package trader.workspace.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Brings the dialog's actions up to date each time the dialog is activated.
 */
class WorkspaceDialogWindowListener extends WindowAdapter {

    final WorkspaceSwitchDialog dialog;

    WorkspaceDialogWindowListener(WorkspaceSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        // Runs on every activation, so action states catch up after the user returns from another
        // window.
        WorkspaceSwitchDialog.refreshActionStates(dialog);
    }
}
