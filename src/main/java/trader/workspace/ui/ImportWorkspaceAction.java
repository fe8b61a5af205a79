package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;

/**
 * Imports a workspace from a file.
 */
class ImportWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    ImportWorkspaceAction(WorkspaceSwitchDialog dialog, String name, Icon2 icon) {
        super(name, icon);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The static helper on the dialog class does the work; this action only forwards the
        // dialog it was built with.
        WorkspaceSwitchDialog.importWorkspace(dialog);
    }
}
