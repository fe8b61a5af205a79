package jclient.prodchooser;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Drops the product choice of the dialog.
 */
class CancelAction2 extends TaggedAction {
    final ProductChooserDialog owner;

    CancelAction2(ProductChooserDialog owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Cancel goes through the dialog's static entry, the same one the window close handler
        // uses.
        ProductChooserDialog.triggerCancel(owner);
    }
}
