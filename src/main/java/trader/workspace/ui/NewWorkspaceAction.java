package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;


/**
 * Creates a new workspace.
 */
class NewWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    NewWorkspaceAction(WorkspaceSwitchDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Forwards to the dialog's static helper; the action holds no state of its own.
        WorkspaceSwitchDialog.newWorkspace(dialog);
    }
}
