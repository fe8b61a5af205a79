package com.ib.chart;

import com.ib.chart.gui.SubchartVisitor;

/**
 * Runs work scheduled on a chart window: a visitor visits each subchart, a restore listener gets
 * all subcharts restored first.
 */
class RestoreTask implements Runnable {
	final ChartWindow chartWindow;
	final RestoreCallback task;

	RestoreTask(ChartWindow chartWindow, RestoreCallback task) {
		this.chartWindow = chartWindow;
		this.task = task;
	}

	@Override
	public void run() {
		// A null callback or a destroyed window means nothing runs.
		if (task == null || ChartWindow.isDestroyedOf(chartWindow)) {
			return;
		}
		// Both checks run, so a callback that is both visitor and listener visits every subchart
		// before the restore.
		if (task instanceof SubchartVisitor) {
			chartWindow.forEachSubchart((SubchartVisitor) task);
		}
		if (task instanceof RestoreListener) {
			new ChartRestoreTask(chartWindow, (RestoreListener) task).run();
		}
	}
}
