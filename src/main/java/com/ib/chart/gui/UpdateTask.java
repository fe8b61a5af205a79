package com.ib.chart.gui;

/**
 * The panel's throttled update: refreshes the chart.
 */
class UpdateTask implements Runnable {
	final AbstractChartPanel panel;

	UpdateTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// The task may run after the panel was destroyed; it then does nothing.
		if (panel.isDestroyed())
			return;
		panel.refreshChart();
	}
}
