/*
 * Turns a released mouse click on the workspace list into applying the selected workspace through
 * the owning dialog. Outside debug mode, it acts only on a double click and only while the
 * dialog's apply action is enabled. In debug mode, any release with a nonzero click count applies.
 */
package trader.workspace.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WorkspaceListMouseListener extends MouseAdapter {

    final WorkspaceList owner;

    WorkspaceListMouseListener(WorkspaceList owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {

        int clickCount = e.getClickCount();

        if (!WorkspaceSwitchDialog.debugMode) {

            if (clickCount < 2) {
                return;
            }

        }

        WorkspaceSwitchDialog dialog = owner.dialog;

        if (!WorkspaceSwitchDialog.debugMode) {

            if (!WorkspaceSwitchDialog.getApplyAction(dialog).isEnabled()) {
                return; // On double click on the already selected
                // workspace do nothing
            }
        } else if (clickCount == 0) {
            return;
        }

        WorkspaceSwitchDialog.applyWorkspace(dialog);
    }
}
