package com.ib.chart.gui;

/**
 * Shows the disconnect message in the panel on the event thread.
 */
class DisconnectMessageTask implements Runnable {
	final AbstractChartPanel panel;
	final String message;

	DisconnectMessageTask(AbstractChartPanel panel, String message) {
		this.panel = panel;
		this.message = message;
	}

	@Override
	public void run() {
		// The task was queued, so the panel may have been destroyed before it runs.
		if (panel.isDestroyed())
			return;
		panel.showMessage(message, null);
	}
}
