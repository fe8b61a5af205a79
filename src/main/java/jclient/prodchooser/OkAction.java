package jclient.prodchooser;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Confirms the product choice of the dialog.
 */
class OkAction extends TaggedAction {
    final ProductChooserDialog owner;

    OkAction(ProductChooserDialog owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Confirming goes through the dialog's static entry, as cancelling does.
        ProductChooserDialog.triggerOk(owner);
    }
}
