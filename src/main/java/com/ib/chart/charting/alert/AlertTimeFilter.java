package com.ib.chart.charting.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertFilter;

/**
 * Filter keeping alerts created at exactly one time value; no tolerance is applied.
 */
class AlertTimeFilter implements AlertFilter {
    private final long timestamp;

    AlertTimeFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    // accepts only alerts whose timestamp equals the given one
    public boolean accept(Alert alert) {
        return alert.getTime().getValue() == timestamp;
    }
}
