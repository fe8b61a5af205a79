package com.ib.chart.charting.axis;

import javax.swing.SwingUtilities;

import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.Contract2;

/**
 * Registered by the axis factory with the events of an axis's contract: when a record of the
 * contract changes, the axis is given the contract again on the event thread, unless it shows
 * another contract by then.
 */
class AxisListener implements ChangeListener2 {
	final AxisFactory factory;
	final ChartAxis axis;
	final Contract2 contract;

	AxisListener(AxisFactory factory, ChartAxis axis, Contract2 contract) {
		this.factory = factory;
		this.axis = axis;
		this.contract = contract;
	}

	@Override
	public void recordChanged(BaseRecord record) {
		SwingUtilities.invokeLater(new QuoteRefresher(this, contract));
	}
}
