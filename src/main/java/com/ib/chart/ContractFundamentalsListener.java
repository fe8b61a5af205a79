package com.ib.chart;

import feature.welcome.MainWindowListener;

/**
 * Finishes the restore of a chart window that was restored while the main window was hidden: once
 * the main window shows, the chart window shows too, if it was saved as visible.
 */
class ContractFundamentalsListener implements MainWindowListener {
    final ChartWindow chartWindow;

    ContractFundamentalsListener(ChartWindow chartWindow) {
        this.chartWindow = chartWindow;
    }

    public void onVisible() {
        // Cleared before the destroyed check, so a destroyed window is not left pending.
        chartWindow.setPendingRestore(false);
        if (chartWindow.isDestroyed()) {
            return;
        }
        // Shows the window only if it was saved as visible and is still hidden.
        if (chartWindow.getWindowConfiguration().isVisible() && !chartWindow.isVisible()) {
            chartWindow.setVisible(true);
        }
    }
}
