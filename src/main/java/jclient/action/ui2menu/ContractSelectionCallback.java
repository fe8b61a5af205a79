package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The OK button of the upgrade notice: closes the dialog.
 */
class ContractSelectionCallback extends TaggedAction {
    private final UpgradeNoticeDialog dialog;

    ContractSelectionCallback(UpgradeNoticeDialog dialog, ActionTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void execute(ActionEvent e) {
        // The dialog is hidden first, then disposed so its native screen resources are freed.
        dialog.setVisible(false);
        dialog.dispose();
    }
}
