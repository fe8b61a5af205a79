package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;


/**
 * Copies the selected workspace.
 */
class DuplicateWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    DuplicateWorkspaceAction(WorkspaceSwitchDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Only the dialog is passed; which workspace is copied is read from it when the action
        // fires.
        WorkspaceSwitchDialog.duplicateWorkspace(dialog);
    }
}
