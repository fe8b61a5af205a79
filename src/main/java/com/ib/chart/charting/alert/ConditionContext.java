package com.ib.chart.charting.alert;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertStateListener;

/**
 * Follows the state of each alert shown by an alert source; the marker is brought up to date on
 * the event dispatch thread.
 */
class ConditionContext implements AlertStateListener {
    final AlertSource alertSource;

    ConditionContext(AlertSource alertSource) {
        this.alertSource = alertSource;
    }

    public void alertStateChanged(Alert alert) {
        // May be called off the event dispatch thread, so the marker update is queued onto it.
        SwingUtilities.invokeLater(new ConditionalAlertTask(this, alert));
    }
}
