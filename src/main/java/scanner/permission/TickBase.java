package scanner.permission;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The "keep restricted items" button of the permission dialog: the restricted items stay, which
 * confirms the dialog like its default button.
 */
class TickBase extends TaggedAction {
    final PermissionDialog dialog;

    /**
     * Holds the dialog so perform can hand it to the default action.
     */
    TickBase( PermissionDialog dialog, ActionTag tag) {
        super( tag);
        this.dialog = dialog;
    }

    @Override
    public void perform( ActionEvent e) {
        // Keeping the restricted items is the same outcome as confirming, so it goes through the
        // default action.
        PermissionDialog.callDefaultAction( dialog);
    }
}
