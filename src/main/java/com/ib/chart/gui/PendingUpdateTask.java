package com.ib.chart.gui;

/**
 * Checks again, after a delay, whether the records service has an update for the panel.
 */
class PendingUpdateTask implements Runnable {
	final AbstractChartPanel panel;

	PendingUpdateTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// Makes no check of its own, even for a destroyed panel.
		AbstractChartPanel.checkPendingUpdate(panel);
	}
}
