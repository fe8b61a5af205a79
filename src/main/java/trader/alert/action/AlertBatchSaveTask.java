/*
 * Runnable that asks the owning command's service to save each alert in array order with one
 * shared callback. The service is fetched again for each alert.
 */
package trader.alert.action;

import trader.alert.data.Alert;

class AlertBatchSaveTask implements Runnable {
    final SaveAlertsCommand owner;
    final Alert[] alerts;
    final AlertCallback callback;

    AlertBatchSaveTask(SaveAlertsCommand owner, Alert[] alerts, AlertCallback callback) {
        super();
        this.owner = owner;
        this.alerts = alerts;
        this.callback = callback;
    }

    public void run() {
        for (int i = 0; i < this.alerts.length; ++i) {
            this.owner.getService().save(this.alerts[i], this.callback);
        }
    }
}
