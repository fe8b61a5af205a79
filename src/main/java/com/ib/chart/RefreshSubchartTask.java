package com.ib.chart;

import com.ib.chart.gui.Subchart;

/**
 * Refreshes one subchart of a window later, unless the window or the subchart is gone by then.
 */
class RefreshSubchartTask implements Runnable {
	final ChartWindow chartWindow;
	final Subchart subchart;

	RefreshSubchartTask(ChartWindow chartWindow, Subchart subchart) {
		this.chartWindow = chartWindow;
		this.subchart = subchart;
	}

	public void run() {
		// The task runs later, so the window or the subchart may have been destroyed since it was
		// scheduled.
		if (ChartWindow.isDestroyedOf(chartWindow) || subchart.isDestroyed()) {
			return;
		}
		if (subchart.isRefreshable()) {
			subchart.onRefresh();
		}
	}
}
