package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;

/**
 * Moves the selected workspace one place down.
 */
class MoveWorkspaceDownAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    MoveWorkspaceDownAction(WorkspaceSwitchDialog dialog, Icon2 icon) {
        // Empty text, so a button built from this action shows the icon alone.
        super("", icon);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        WorkspaceSwitchDialog.moveDown(dialog);
    }
}
