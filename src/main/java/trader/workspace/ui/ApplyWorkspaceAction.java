package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Applies the selected workspace.
 */
class ApplyWorkspaceAction extends TaggedAction {

    /**
     * Same call as DefaultButtonAction, so the Apply button and Enter always do the same thing.
     */
    final WorkspaceSwitchDialog dialog;

    ApplyWorkspaceAction(WorkspaceSwitchDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        WorkspaceSwitchDialog.applyWorkspace(dialog);
    }
}
