package com.ib.chart.gui;

import solleza.SubscriptionListener;
import solleza.data.DataEvent;

/**
 * Hands the updates of the panel's data subscription to the panel.
 */
class ChartDataHandler implements SubscriptionListener {
	final AbstractChartPanel panel;

	ChartDataHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onDataUpdate(DataEvent event) {
		// Updates that arrive after the panel is destroyed are dropped.
		if (panel.isDestroyed())
			return;
		panel.onDataUpdate(event);
	}
}
