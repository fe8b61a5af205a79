package com.ib.chart.charting.axis;

import javax.swing.SwingUtilities;

import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.Contract2;

/**
 * Registered by the axis factory with the events of an axis's contract: when a record of the
 * contract changes, the axis is given the contract again on the event thread, unless it shows
 * another contract by then. An axis that draws itself through an AxisDrawer also gives the
 * drawer, through its listener, the format its labels are drawn with.
 */
public class AxisListener implements ChangeListener2 {
	final AxisFactory factory;
	final ChartAxis axis;
	final Contract2 contract;

	AxisListener(AxisFactory factory, ChartAxis axis, Contract2 contract) {
		this.factory = factory;
		this.axis = axis;
		this.contract = contract;
	}

	/** A listener that only serves an AxisDrawer; it follows no contract. */
	protected AxisListener() {
		// All three fields are null here, so no contract is followed.
		this(null, null, null);
	}

	/** The format the drawer draws the tick labels with; null for the axis's own tick text. */
	public java.text.NumberFormat getDrawState() {
		// With no format, the drawer falls back to each tick's own text.
		return null;
	}

	@Override
	public void recordChanged(BaseRecord record) {
		// The refresh is queued to run later on the event thread, not inside this callback.
		SwingUtilities.invokeLater(new QuoteRefresher(this, contract));
	}
}
