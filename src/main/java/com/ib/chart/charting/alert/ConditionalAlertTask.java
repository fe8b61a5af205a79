/*
 * Deferred task that brings an alert's marker up to date. A modified alert has its marker updated
 * with the new data, while a status change only refreshes the marker.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;

class ConditionalAlertTask implements Runnable {
    final Alert alert;
    final ConditionContext owner;

    ConditionalAlertTask(ConditionContext owner, Alert alert) {
        this.owner = owner;
        this.alert = alert;
    }

    public void run() {
        if (AlertSource.isClosed(owner.alertSource)) return;
        if (alert.isModified()) {
            AlertSource.updateMarker(owner.alertSource, owner.alertSource.findMarker(alert), alert);
        }
        else if (alert.isStatusChanged()) {
            AlertSource.refreshMarker(owner.alertSource, owner.alertSource.findMarker(alert), alert);
        }
        else if (AlertSource.isShown(owner.alertSource, alert)) AlertSource.refreshMarker(owner.alertSource, owner.alertSource.findMarker(alert), alert);
    }
}
