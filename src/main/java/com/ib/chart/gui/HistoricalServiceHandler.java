package com.ib.chart.gui;

import jconnection.service.ServiceListener;

/**
 * The panel's listener on the historical data service, registered once by subscribeSettings.
 */
class HistoricalServiceHandler implements ServiceListener {
	final AbstractChartPanel panel;

	HistoricalServiceHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}
}
