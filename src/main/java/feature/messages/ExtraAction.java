package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The third button of a confirmation dialog.
 */
class ExtraAction extends TaggedAction {
    private final ConfirmDialog dialog;

    ExtraAction(ConfirmDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The result is set before the close is scheduled, so it is in place when the dialog
        // closes.
        dialog.setResult(ConfirmDialog.SPECIAL_RESULT);
        dialog.scheduleClose();
    }
}
