package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The confirming button of a confirmation dialog.
 */
class PrimaryAction extends TaggedAction {
    private final ConfirmDialog dialog;

    PrimaryAction(ConfirmDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        // a confirmed message answers 0 (Message.checkDisplayed); the dialog's listener pairs this button with "no"
        dialog.applyNoChoice();
        dialog.setResult(MessageDialogBase.RESULT_NO);
        // The choice and result are set before the close is scheduled, so both are in place when
        // the dialog closes.
        dialog.scheduleClose();
    }
}
