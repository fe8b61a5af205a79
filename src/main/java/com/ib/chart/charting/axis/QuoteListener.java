package com.ib.chart.charting.axis;

import javax.swing.SwingUtilities;

import jclient.ChangeListener2;
import jclient.DataUpdate;

/**
 * Follows the market data of a quote axis's contract: each update reads the axis's last, bid and
 * ask prices and hands them to the event thread, where the axis takes them when they changed.
 */
class QuoteListener implements ChangeListener2 {
	final QuoteAxis axis;

	QuoteListener(QuoteAxis axis) {
		this.axis = axis;
	}

	@Override
	public void onUpdate(DataUpdate update) {
		// Quotes are read on the thread that delivers the update; the axis takes them only on the
		// event thread.
		SwingUtilities.invokeLater(new QuoteRangeTask(this, QuoteAxis.getQuotesOf(axis)));
	}
}
