package com.ib.chart.charting.axis;

import jclient.Contract2;

/**
 * Applies the contract to the axis if the axis still shows the listener's contract.
 *
 */
class QuoteRefresher implements Runnable {
	final Contract2 quote;
	final AxisListener listener;

	QuoteRefresher(AxisListener listener, Contract2 quote) {
		this.listener = listener;
		this.quote = quote;
	}

	@Override
	public void run() {
		// Runs only while the axis still shows the listener's contract; a newer switch makes this
		// a no-op.
		if (this.listener.axis.getContract() != this.listener.contract) {
			return;
		}

		this.listener.axis.setContract(this.quote);
	}
}
