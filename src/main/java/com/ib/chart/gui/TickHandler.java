package com.ib.chart.gui;

import jclient.TickListener;

/**
 * Registered on the primary contract's tick source while the panel shows news for it.
 */
class TickHandler implements TickListener {
	/**
	 * The panel whose news this listener serves; final, so it never changes.
	 */
	final AbstractChartPanel panel;

	TickHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}
}
