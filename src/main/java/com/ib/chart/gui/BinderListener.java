package com.ib.chart.gui;

import jclient.Contract2;
import jclient.Instrument2;

/**
 * Hands a chart panel's start on to a field binder: the binder gets the contract the panel
 * started to show.
 */
class BinderListener implements ChartLifecycleListener {

	private final AbstractChartPanel panel;
	private final FieldBinder binder;

	BinderListener(AbstractChartPanel panel, FieldBinder binder) {
		this.panel = panel;
		this.binder = binder;
	}

	FieldBinder getBinder() {
		return binder;
	}

	@Override
	public void onStarted() {
		Instrument2 contract = panel.getLoadState().getContract();
		// Only a Contract2 reaches the binder; another instrument or null leaves the binder's
		// contract as it was.
		if (contract instanceof Contract2) {
			binder.setContract((Contract2) contract);
		}
	}

	@Override
	public void onEnded() {
	}
}
