/*
 * Flags an AlertView as changed when an alert-change event concerns the alert that view holds.
 */
package trader.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

class AlertDataListener implements AlertListener {
    final AlertView target;

    AlertDataListener(AlertView target) {
        super();
        this.target = target;
    }

    public void onAlert(Alert alert) {
    }

    public void onAlertChanged(int type, Alert alert) {
        // Matching uses equals, not identity, and the change type is ignored.
        if (!AlertView.alertOf(this.target).equals(alert)) return;
        AlertView.setChanged(this.target, true);
    }
}
