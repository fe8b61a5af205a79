package trader.workspace.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Creates a new workspace from the selected template.
 */
class FromTemplateAction extends TaggedAction {

    final WorkspaceSwitchDialog dialog;

    FromTemplateAction(WorkspaceSwitchDialog dialog, ActionTag tag, Icon2 icon) {
        // The icon goes to the superclass with the tag; the dialog is kept so the chosen template
        // is found at click time.
        super(tag, icon);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        WorkspaceSwitchDialog.fromTemplate(dialog);
    }
}
