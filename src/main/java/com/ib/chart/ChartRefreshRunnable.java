package com.ib.chart;

/**
 * Runs after the market data settings changed: the subcharts take the new data where their
 * contracts need it.
 */
class ChartRefreshRunnable implements Runnable {
	final ChartRefreshTask task;

	ChartRefreshRunnable(ChartRefreshTask task) {
		this.task = task;
	}

	public void run() {
		// The task may run after the window is destroyed; in that case it does nothing.
		if (ChartWindow.isDestroyedOf(task.chartWindow)) {
			return;
		}
		ChartWindow.refreshSubchartDataOf(task.chartWindow);
	}
}
