package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;

import belvalio.chart.TwsAxisMarker;

/**
 * Opens an axis marker (a price or time line, an alert line) for editing: the chart selects it
 * and takes the edit request.
 */
public class AxisMarkerEditor {
    private final ChartContext2 chart;

    public AxisMarkerEditor(ChartContext2 chart) {
        this.chart = chart;
    }

    public void edit(TwsAxisMarker marker) {
        // The marker is selected first, so edit acts on it.
        chart.setSelectedMarker(marker);
        chart.edit();
    }
}
