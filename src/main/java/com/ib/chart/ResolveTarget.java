package com.ib.chart;

import javax.swing.JDialog;

/**
 * A new chart window was opened from the chart settings page: the dialog closes, the window comes
 * to the front and the page's exec callback is told, as for an open window the page added to.
 */
class ResolveTarget extends ExistingWindowTask {

	/**
	 * Adds nothing to ExistingWindowTask; the same steps run for a newly opened window.
	 */
	ResolveTarget(ChartSettingsWizardPage page, JDialog dialog, ChartWindow window) {
		super(page, dialog, window);
	}
}
