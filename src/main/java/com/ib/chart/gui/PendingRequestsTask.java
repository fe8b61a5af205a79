package com.ib.chart.gui;

/**
 * Deferred load: once the client is ready, checks whether the panel's requests are all answered.
 */
class PendingRequestsTask implements Runnable {
	final AbstractChartPanel panel;

	PendingRequestsTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// Runs even for a destroyed panel; this task makes no check itself.
		panel.checkPendingRequests();
	}
}
