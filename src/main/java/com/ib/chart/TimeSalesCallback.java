package com.ib.chart;

import com.ib.chart.gui.Subchart;

/**
 * Opens Time &amp; Sales for the current subchart of a chart window, once the feature may be launched.
 */
class TimeSalesCallback implements Runnable {
    final ChartWindow chartWindow;

    TimeSalesCallback(ChartWindow chartWindow) {
        this.chartWindow = chartWindow;
    }

    public void run() {
        Subchart subchart = chartWindow.getCurrentSubchart();
        // A window may have no current subchart; then nothing opens.
        if (subchart != null) {
            subchart.onTimeSales();
        }
    }
}
