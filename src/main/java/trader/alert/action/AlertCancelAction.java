package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

class AlertCancelAction implements AlertAction {
    /** Cancels the alert and drops it from the page's alerts. */
    public void apply(AlertLocator loc, Alert alert) {
        // Cancelled first, while the store still listens, so its row is refreshed before it is
        // dropped.
        alert.cancel();
        loc.getAlertStore().remove(alert);
    }
}
