package com.ib.chart.gui;

/**
 * Holds the states a chart panel goes through: built (INIT), its data loaded and shown (CREATED),
 * restored from saved settings and waiting for its data (RESTORED), and destroyed (DESTROYED).
 */
public final class AbstractChartContentPanel {

	/**
	 * Only holds the enum; it is never instantiated.
	 */
	private AbstractChartContentPanel() {
	}

	/** The life-cycle state of a chart panel. */
	public enum State {
		INIT,
		CREATED,
		RESTORED,
		DESTROYED
	}
}
