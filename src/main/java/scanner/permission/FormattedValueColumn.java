package scanner.permission;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The default (OK) button of the permission dialog: confirms and closes it.
 */
class FormattedValueColumn extends TaggedAction {
    final PermissionDialog dialog;

    FormattedValueColumn( PermissionDialog dialog, ActionTag tag) {
        // The tag sets what the button shows; the work is always the dialog's default action.
        super( tag);
        this.dialog = dialog;
    }

    @Override
    public void perform( ActionEvent e) {
        PermissionDialog.callDefaultAction( dialog);
    }
}
