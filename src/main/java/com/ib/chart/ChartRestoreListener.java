/*
 * Acts when a chart window's restore finishes. If the app's main window is visible, the chart's
 * main-window listener gets onVisible at once. Otherwise the chart is marked as having a pending
 * restore and that same listener is added to the app's main-window listeners. A closed session is
 * passed on to the window's onSessionExit.
 */
package com.ib.chart;

import jclient.AppContext;

import belvalio.chart.ChartSession;

class ChartRestoreListener
        implements RestoreListener {
    final ChartWindow chartWindow;

    ChartRestoreListener(ChartWindow chartWindow) {
        this.chartWindow = chartWindow;
    }

    public void onRestored() {
        int guard = ChartWindow.guardValue;
        AppContext appContext = this.chartWindow.getControl();
        boolean visible;
        if (guard == 0) {
            // Uses the main frame's own visibility when a main frame exists, and the context's
            // visibility flag when it doesn't.
            if (appContext.getMainWindowHolder().getMainFrame() != null) {
                visible = this.chartWindow.getControl().getMainWindowHolder().getMainFrame().isVisible();
            } else {
                visible = this.chartWindow.getControl().isMainWindowVisible();
            }
        } else {
            visible = appContext.isMainWindowVisible();
        }
        if (guard == 0) {
            if (visible) {
                ChartWindow.getMainWinListenerOf(this.chartWindow).onVisible();
                return;
            }
            // Marked pending before the listener is registered below.
            this.chartWindow.setPendingRestore(true);
        }
        this.chartWindow.getControl().getMainWindowListeners().add(ChartWindow.getMainWinListenerOf(this.chartWindow));
    }

    public void onSessionClosed(ChartSession session) {
        this.chartWindow.onSessionExit();
    }
}
