package com.ib.chart.charting;

/**
 * Computes the PnL series once more after a request that was handled on its own thread, so the
 * trades and prices that came in meanwhile are in it.
 */
class PendingPnLTask implements Runnable {
	final PnLController controller;

	PendingPnLTask(PnLController controller) {
		this.controller = controller;
	}

	public void run() {
		// Does nothing until a series exists to recompute.
		if (PnLController.getSeries(controller) != null) {
			PnLController.recalculate(controller);
		}
	}
}
