package com.ib.chart.gui;

import javax.swing.SwingUtilities;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

/**
 * The panel's listener on the historical data service, registered by subscribeSettings once per
 * (re)start: when the service is up the subscription ends and the panel loads its chart, so the
 * next restart subscribes and loads again; when it goes down the panel says so.
 */
class HistoricalServiceHandler implements ServiceListener {
	final AbstractChartPanel panel;

	HistoricalServiceHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onServiceStatus(AllServiceStatus status, ServiceType service) {
		// The listener hears every service; events for the others are ignored.
		if (service != ServiceType.HISTORICAL_DATA || panel.isDestroyed())
			return;
		if (panel.getClient().getServiceManager().isAvailable(service)) {
			// The pending flag is cleared before the load is queued, so a restart after this can
			// subscribe again.
			AbstractChartPanel.refreshPendingOf(panel).set(false);
			// Removed at once, so a later up event does not queue a second load.
			panel.getClient().getServiceManager().removeClient(this);
			SwingUtilities.invokeLater(new InitializeTask(panel));
		} else {
			// The listener stays registered, so the next up event still loads the panel.
			panel.onDisconnected(null);
		}
	}

	/** Loads the panel's chart on the event thread, unless it was destroyed or loaded meanwhile, and lays out its view. */
	private static final class InitializeTask implements Runnable {
		private final AbstractChartPanel panel;

		InitializeTask(AbstractChartPanel panel) {
			this.panel = panel;
		}

		public void run() {
			// Two up events can queue two tasks; the created check keeps the second from loading
			// again.
			if (panel.isDestroyed() || panel.isCreated())
				return;
			panel.initialize();
			// the view initialize built goes into a panel already laid out: lay it out now
			panel.validateFrame();
		}
	}
}
