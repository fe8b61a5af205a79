package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Deletes the selected workspace.
 */
class DeleteWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    DeleteWorkspaceAction(WorkspaceSwitchDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Only the dialog is passed, so the workspace to delete is found from it when the action
        // fires.
        WorkspaceSwitchDialog.deleteSelectedWorkspace(dialog);
    }
}
