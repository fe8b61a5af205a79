package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;


/**
 * Renames the selected workspace.
 */
class RenameWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    RenameWorkspaceAction(WorkspaceSwitchDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The dialog is passed, not a workspace, so the target is read from it when the action
        // fires.
        WorkspaceSwitchDialog.renameWorkspace(dialog);
    }
}
