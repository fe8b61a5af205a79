package scanner.permission;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "manage subscriptions" link of a permission popup: opens the subscription management for
 * the subscriptions that would lift the restriction.
 */
class BulkQuery implements ActionListener {
    final ScanPermission permission;
    final FlagBits order;

    BulkQuery( ScanPermission permission, FlagBits order) {
        this.permission = permission;
        this.order = order;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        // The sids come from the permission for the chosen location, so only the subscriptions
        // that lift this restriction are asked for.
        SsoAction.SUBSCRIPTION_MANAGEMENT.execute( SsoAction.createRequest( permission.allowedSids( order)));
    }
}
