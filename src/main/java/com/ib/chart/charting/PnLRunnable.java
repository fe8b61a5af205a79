package com.ib.chart.charting;

import solleza.freechartbridge.OrderManager;
import solleza.misc.FlagBits;

/**
 * Handles a PnL request on the "CalculatePnL" thread.
 */
class PnLRunnable implements Runnable {
	final PnLController controller;
	private final FlagBits data;
	private final OrderManager request;
	/**
	 * Passed through to process unchanged.
	 */
	private final boolean later;

	PnLRunnable(PnLController controller, FlagBits data, OrderManager request, boolean later) {
		this.controller = controller;
		this.data = data;
		this.request = request;
		this.later = later;
	}

	public void run() {
		// All four arguments are captured at construction and handled on whichever thread runs
		// this task.
		PnLController.process(controller, data, request, later);
	}
}
