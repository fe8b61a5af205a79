package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;

/**
 * Moves the selected workspace one place up.
 */
class MoveWorkspaceUpAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    MoveWorkspaceUpAction(WorkspaceSwitchDialog dialog, Icon2 icon) {
        // No text is given; the icon alone marks the button, as for moving down.
        super("", icon);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        WorkspaceSwitchDialog.moveUp(dialog);
    }
}
