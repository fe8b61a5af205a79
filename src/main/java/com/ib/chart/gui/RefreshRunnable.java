package com.ib.chart.gui;

/**
 * Runs a queued chart refresh on the event thread.
 */
class RefreshRunnable implements Runnable {
	final AbstractChartPanel panel;

	RefreshRunnable(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// The same restart as the refresh timer; this one is queued, not timed.
		AbstractChartPanel.restartRefresh(panel);
	}
}
