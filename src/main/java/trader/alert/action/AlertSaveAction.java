/*
 * Saves an alert by marking it inactive and then transmitting it, so a saved alert is sent but not
 * active. When canSave is false, it only warns.
 */
package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertSaveAction implements AlertAction {
    public void apply(AlertLocator loc, Alert alert) {
        if (!alert.canSave()) {
            StringUtils.warn("this alert can't be saved");
            return;
        }
        alert.setInactive(true);
        AlertActions.transmitAlert(loc, alert);
    }
}
