package scanner.permission;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "manage subscriptions" link of the permission dialog: opens the subscription management.
 */
class AttributeWriter implements ActionListener {
    final PermissionDialog dialog;

    AttributeWriter( PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        // Every click opens the management again; the dialog is not closed here.
        PermissionDialog.callOpenSubscriptionMgmt( dialog);
    }
}
