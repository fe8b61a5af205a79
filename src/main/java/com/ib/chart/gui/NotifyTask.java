package com.ib.chart.gui;

/**
 * After a message about delayed data, the panel's window shows its state again.
 */
class NotifyTask implements Runnable {
	final AbstractChartPanel panel;

	NotifyTask(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// A panel destroyed before the task ran leaves its window untouched.
		if (panel.isDestroyed())
			return;
		panel.getChartWindow().updateState();
	}
}
