/*
 * Carries an alert's trigger state over to the axis marker shown for that alert, then repaints
 * through the alert source.
 */
package com.ib.chart.charting.alert;

import jclient.AlertTriggerable;

import belvalio.chart.TwsAxisMarker;

import trader.alert.data.Alert;

public class AxisMarkerTriggerable extends AlertTriggerable {
    private final AlertSource alertMgr;

    AlertSource getAlertMgr() {
        return alertMgr;
    }

    public AxisMarkerTriggerable(AlertSource alertMgr, Alert alert) {
        super(alert);
        this.alertMgr = alertMgr;
    }

    @Override
    public void trigger() {
        // A disposed source or an alert with no marker makes trigger a no-op, so nothing is set
        // and nothing is repainted.
        if (alertMgr.isDisposed()) return;
        TwsAxisMarker mkr = alertMgr.findMarker(getAlert());
        if (mkr == null) return;
        mkr.setTriggerState(getTriggerState());
        alertMgr.refresh();
    }
}
