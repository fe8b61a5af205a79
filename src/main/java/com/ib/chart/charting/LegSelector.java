package com.ib.chart.charting;

/**
 * Computes the PnL series again, on the event thread, after the account changed.
 */
class LegSelector implements Runnable {
	final PnLController controller;

	LegSelector(PnLController controller) {
		this.controller = controller;
	}

	public void run() {
		// Recalculates unconditionally, unlike PendingPnLTask, which first checks for a series.
		PnLController.recalculate(controller);
	}
}
