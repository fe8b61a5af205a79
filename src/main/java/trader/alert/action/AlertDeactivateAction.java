/*
 * Deactivates an alert by setting its inactive flag and transmitting it through AlertActions. When
 * canDeactivate refuses, it only warns.
 */
package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertDeactivateAction implements AlertAction {
    public void apply(AlertLocator loc, Alert alert) {
        if (!alert.canDeactivate()) {
            StringUtils.warn("this alert can't be deactivated");
            return;
        }
        alert.setInactive(true);
        AlertActions.transmitAlert(loc, alert);
    }
}
