package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;


/**
 * Exports the selected workspace to a file.
 */
class ExportWorkspaceAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    ExportWorkspaceAction(WorkspaceSwitchDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Only the dialog is passed; the workspace to export is found from it at click time.
        WorkspaceSwitchDialog.exportWorkspace(dialog);
    }
}
