package com.ib.chart;

import javax.swing.JDialog;

/**
 * A new chart window was opened from the chart settings page: the dialog closes, the window comes to the front and the page's exec callback is told.
 */
class ResolveTarget implements Runnable {
	private final ChartSettingsWizardPage page;
	private final JDialog dialog;
	private final ChartWindow window;

	ResolveTarget(ChartSettingsWizardPage page, JDialog dialog, ChartWindow window) {
		this.page = page;
		this.dialog = dialog;
		this.window = window;
	}

	public void run() {
		if (dialog != null) {
			dialog.dispose();
		}
		window.setVisible(true);
		window.toFront();
		page.fireExecuted();
	}
}
