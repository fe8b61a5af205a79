package com.ib.chart.charting.gui;

import belvalio.chart.AxisMarkerSettings;

import com.ib.chart.charting.ChartContext2;

/**
 * The chart whose axis markers an axis marker tool drags, and the markers it keeps.
 */
class AxisMarkerOwner {
    private final ChartContext2 host;

    AxisMarkerOwner(ChartContext2 host) {
        this.host = host;
    }

    static AxisMarkerSettings getMarkers(AxisMarkerOwner owner) {
        // Fetched from the chart on each call, so markers the chart replaces are still the ones
        // returned.
        return owner.host.getMarkerSettings();
    }

    static ChartContext2 getHost(AxisMarkerOwner owner) {
        return owner.host;
    }
}
