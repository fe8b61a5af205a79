/*
 * Deferred task that updates the marker of an alert with its current data, after first checking
 * that the owner's alert source is still open.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;

class ReplaceAlertTask implements Runnable {
    final Alert alert;
    final AlertContext owner;

    ReplaceAlertTask(AlertContext owner, Alert alert) {
        this.owner = owner;
        this.alert = alert;
    }

    public void run() {
        if (AlertSource.isClosed(owner.alertSource)) return;
        AlertSource.updateMarker(owner.alertSource, owner.alertSource.findMarker(alert), alert);
    }
}
