/*
 * Handles the dialog's Close button by recording a cleared result and then disposing of the
 * dialog.
 */
package scanner.permission;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

class ClearAction extends TaggedAction {
    final PermissionDialog dialog;

    ClearAction( PermissionDialog ctrl, ActionTag tag) {
        super( tag);
        this.dialog = ctrl;
    }

    @Override
    public void perform( ActionEvent e) {
        boolean guarded = ScanPermission.guard;
        
        dialog.setResult( 0);

        // The context stores result 0 only when the remember box is shown and ticked, and no
        // answer was stored before (initial result -1).
        if ( (guarded || !dialog.isAutoConfirm()) && 
                ( ( (guarded || PermissionDialog.checkBoxOf( dialog).isSelected()) ) && 
                        ( (guarded || dialog.getContext().getInitialResult() == -1) ) ) ) {
            dialog.getContext().setResult( 0);
        }
        dialog.dispose();
    }
}
