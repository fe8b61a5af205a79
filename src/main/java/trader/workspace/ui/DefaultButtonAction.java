package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The dialog's default (Enter) action: applies the selected workspace.
 */
class DefaultButtonAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    DefaultButtonAction(WorkspaceSwitchDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Enter makes the same static call as ApplyWorkspaceAction; keep the two in step when
        // changing either.
        WorkspaceSwitchDialog.applyWorkspace(dialog);
    }
}
