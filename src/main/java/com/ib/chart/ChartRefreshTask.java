/*
 * Reacts to configuration changes by scheduling a ChartRefreshRunnable through DelayedTask with a
 * delay of 300, or by doing nothing when the chart window has already been destroyed.
 */
package com.ib.chart;

import trader.configuration.ConfigurationListener;

import obtator.jutils.thread.DelayedTask;

class ChartRefreshTask implements ConfigurationListener {
    final ChartWindow chartWindow;

    ChartRefreshTask(ChartWindow chartWindow) {
        this.chartWindow = chartWindow;
    }

    public void onConfigurationChanged() {
        // The 1 or 0 here only marks a destroyed window; with ChartWindow.guardValue at zero, a
        // destroyed window returns before anything is scheduled.
        int delay = ChartWindow.isDestroyedOf(this.chartWindow) ? 1 : 0;
        if (ChartWindow.guardValue == 0) {
            if (delay != 0) return;
            delay = 300;
        }
        DelayedTask.schedule(delay, new ChartRefreshRunnable(this));
    }
}
