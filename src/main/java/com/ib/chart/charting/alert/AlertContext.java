package com.ib.chart.charting.alert;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * Follows the alert service for an alert source: a new or changed alert gets its marker added or
 * moved, on the event dispatch thread.
 */
class AlertContext implements AlertListener {
    final AlertSource alertSource;

    AlertContext(AlertSource alertSource) {
        this.alertSource = alertSource;
    }

    public void onAlert(Alert alert) {
        // A new alert is handled like a state change, so it gets a marker or has its marker
        // brought up to date.
        onAlertChanged(Alert.CHANGE_STATE, alert);
    }

    public void onAlertChanged(int type, Alert alert) {
        // The check runs on the caller's thread. The queued task does the marker work later on the
        // event dispatch thread.
        if (AlertSource.isShown(alertSource, alert)) {
            SwingUtilities.invokeLater(new ReplaceAlertTask(this, alert));
        } else {
            SwingUtilities.invokeLater(new AddAlertTask(this, alert));
        }
    }
}
