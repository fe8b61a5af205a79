package com.ib.chart;

/**
 * After the chart settings were edited, the window's subcharts are refreshed.
 */
class RefreshTask implements Runnable {
	final ChartWindow chartWindow;

	RefreshTask(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void run() {
		// The window may have been destroyed before this task ran.
		if (!ChartWindow.isDestroyedOf(chartWindow)) {
			chartWindow.scheduleRefresh();
		}
	}
}
