/*
 * Runnable that asks the owning command's service to cancel each alert in array order, passing one
 * shared callback to every call. An empty array does nothing.
 */
package trader.alert.action;

import trader.alert.data.Alert;

class AlertBatchCancelTask implements Runnable {
    final CancelAlertsCommand owner;
    final Alert[] alerts;
    final AlertCallback callback;

    AlertBatchCancelTask(CancelAlertsCommand owner, Alert[] alerts, AlertCallback callback) {
        super();
        this.owner = owner;
        this.alerts = alerts;
        this.callback = callback;
    }

    public void run() {
        for (int i = 0; i < this.alerts.length; ++i) {
            this.owner.getService().cancel(this.alerts[i], this.callback);
        }
    }
}
