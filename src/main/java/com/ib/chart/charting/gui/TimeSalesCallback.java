package com.ib.chart.charting.gui;

import javax.swing.JFrame;

import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.gui.SubchartView;

/**
 * Opens Time &amp; Sales for the chart a popup menu belongs to, once the feature may be launched
 * from the given frame.
 */
class TimeSalesCallback implements Runnable {
    private final ChartPopupMenuBase menu;

    TimeSalesCallback(ChartPopupMenuBase menu, JFrame frame) {
        this.menu = menu;
    }

    public void run() {
        SubchartView view = menu.getChart().getCurrentView();
        // Only chart panels open Time & Sales; with any other current view the call does nothing.
        if (view instanceof AbstractChartPanel) {
            ((AbstractChartPanel) view).onTimeSales();
        }
    }
}
