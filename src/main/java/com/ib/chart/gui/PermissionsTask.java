package com.ib.chart.gui;

/**
 * Follow-up of a permissions change: checks whether the records service has an update for the
 * panel.
 */
class PermissionsTask implements Runnable {
	final AbstractChartPanel panel;

	PermissionsTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// The same check a record update makes, run here after a permissions change.
		AbstractChartPanel.checkPendingUpdate(panel);
	}
}
