package com.ib.chart.gui;

/**
 * Fires when the panel's refresh timer runs out and restarts the refresh, which re-arms the timer.
 */
class RefreshTimerTask implements Runnable {
	final AbstractChartPanel panel;

	RefreshTimerTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// No destroyed check here: every expiry reaches restartRefresh.
		AbstractChartPanel.restartRefresh(panel);
	}
}
