/*
 * Activates an alert by clearing its inactive flag and sending it through the shared transmit
 * path. If canTransmit is false, it only warns.
 */
package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertActivateAction implements AlertAction {
    public void apply(AlertLocator loc, Alert alert) {
        if (!alert.canTransmit()) {
            StringUtils.warn("this alert can't be activated");
            return;
        }
        alert.setInactive(false);
        AlertActions.transmitAlert(loc, alert);
    }
}
