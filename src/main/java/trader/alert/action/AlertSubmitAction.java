package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertSubmitAction implements AlertAction {
    /** Transmits the alert as it is, active or not. */
    public void apply(AlertLocator loc, Alert alert) {
        // Refused when there are no conditions, when it has triggered, or when it was sent active
        // and not changed since.
        if (!alert.canTransmit()) {
            StringUtils.warn("this alert can't be submitted");
            return;
        }
        AlertActions.transmitAlert(loc, alert);
    }
}
