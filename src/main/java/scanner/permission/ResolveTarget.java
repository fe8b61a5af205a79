package scanner.permission;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The "clear" or "remove restricted items" button of the permission dialog: the dialog ends with
 * the cleared result, which is remembered like ClearAction does when the remember box is ticked.
 */
class ResolveTarget extends TaggedAction {
    final PermissionDialog dialog;

    ResolveTarget( PermissionDialog dialog, ActionTag tag) {
        super( tag);
        this.dialog = dialog;
    }

    @Override
    public void perform( ActionEvent e) {
        // The clear is remembered as result 0 only when the dialog is not auto-confirmed, the box
        // is ticked and nothing was remembered before (-1).
        if ( !dialog.isAutoConfirm() && PermissionDialog.checkBoxOf( dialog).isSelected()
                && dialog.getContext().getInitialResult() == -1) {
            dialog.getContext().setResult( 0);
        }
        dialog.onClearRestrictedItems();
    }
}
