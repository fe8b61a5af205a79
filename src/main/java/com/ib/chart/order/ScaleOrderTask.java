/*
 * Runnable that installs an order as the panel's scale order and refreshes the panel. The refresh
 * happens when the scale order changed, or when the previous scale order was extended and needs
 * clearing.
 */
package com.ib.chart.order;

import static jutils.ChartLogWriter.DebugArea.TRADER;

import java.util.logging.Level;

import jclient.Order;

import jutils.AppLogger;

class ScaleOrderTask implements Runnable {
	final ChartOrderPanel panel;
	final Order order;

	ScaleOrderTask(ChartOrderPanel panel, Order order) {
		this.panel = panel;
		this.order = order;
	}

	public void run() {
		AppLogger.log(TRADER, Level.FINE, panel, new Object[]{"Setting scale order", order});
		// Read before setScaleOrder replaces the panel's scale order, so it describes the previous
		// one.
		boolean wasExtended = ChartOrderPanel.scaleOrderOf(panel).isExtended();
		boolean changed = ChartOrderPanel.setScaleOrder(panel, order, false, true);
		changed = changed || wasExtended;
		if (changed) {
			panel.refresh();
		}
	}
}
