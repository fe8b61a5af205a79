/*
 * Runnable that asks the owning command's service to transmit each alert in array order, passing
 * the same callback every time. An empty array does nothing.
 */
package trader.alert.action;

import trader.alert.data.Alert;

class AlertBatchTransmitTask implements Runnable {
    final TransmitAlertsCommand owner;
    final Alert[] alerts;
    final AlertCallback callback;

    AlertBatchTransmitTask(TransmitAlertsCommand owner, Alert[] alerts, AlertCallback callback) {
        super();
        this.owner = owner;
        this.alerts = alerts;
        this.callback = callback;
    }

    public void run() {
        for (int i = 0; i < this.alerts.length; ++i) {
            this.owner.getService().transmit(this.alerts[i], this.callback);
        }
    }
}
