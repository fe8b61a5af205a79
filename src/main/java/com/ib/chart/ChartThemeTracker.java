package com.ib.chart;

import java.awt.Component;

import veldaren.ThemeTracker;

/**
 * Keeps a chart window on its theme: after the theme changes the subcharts are laid out again.
 */
class ChartThemeTracker extends ThemeTracker {
    final ChartWindow chartWindow;

    ChartThemeTracker(Component target, ChartWindow chartWindow) {
        super(target);
        this.chartWindow = chartWindow;
    }

    @Override
    protected void onThemeChanged() {
        // The base tracker handles the change before the subcharts are laid out again.
        super.onThemeChanged();
        // the tracker is installed while the window is built, before it has its subcharts
        if (chartWindow.getSubchartManager() != null && !ChartWindow.isDestroyedOf(chartWindow)) {
            chartWindow.refreshSubcharts();
        }
    }
}
