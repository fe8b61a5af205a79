package com.ib.chart.settings.gui;

/**
 * The update the dialog runs once its contract's details are known: it shows them again.
 */
class NewswireOwner implements Runnable {
	final ChartSettingsPanel panel;

	NewswireOwner(ChartSettingsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Each run shows the panel's data again; nothing is kept here between runs.
	 */
	public void run() {
		panel.refreshData();
	}
}
