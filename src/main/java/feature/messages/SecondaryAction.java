package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The dismissing button of a confirmation dialog.
 */
class SecondaryAction extends TaggedAction {
    private final ConfirmDialog dialog;

    SecondaryAction(ConfirmDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        dialog.applyYesChoice();
        // The choice and result are set before the close is scheduled, so both hold when the
        // dialog closes.
        dialog.setResult(ConfirmDialog.RESULT_OK);
        dialog.scheduleClose();
    }
}
