/*
 * Deferred task that adds a marker for one alert to the owner's alert source, doing nothing once
 * that source is closed.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;

class AddAlertTask implements Runnable {
    final Alert alert;
    final AlertContext owner;

    AddAlertTask(AlertContext owner, Alert alert) {
        this.owner = owner;
        this.alert = alert;
    }

    public void run() {
        if (AlertSource.isClosed(owner.alertSource)) return;
        AlertSource.addMarker(owner.alertSource, alert);
    }
}
