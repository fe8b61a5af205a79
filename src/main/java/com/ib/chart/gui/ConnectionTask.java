package com.ib.chart.gui;

/**
 * Clears the disconnected state of the panel on the event thread.
 */
class ConnectionTask implements Runnable {
	final AbstractChartPanel panel;

	ConnectionTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// Unlike the message task, this one runs even for a destroyed panel.
		AbstractChartPanel.resetConnection(panel);
	}
}
