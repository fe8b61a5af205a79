package com.ib.chart.gui;

import jclient.Instrument2;

import trader.common.AccountContext;

/**
 * The account context of a chart panel: the contract it trades is the one the panel loaded.
 */
class PanelAccountContext implements AccountContext {
	final AbstractChartPanel panel;

	PanelAccountContext(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public Instrument2 getContract() {
		SelectableField loadState = panel.getLoadState();
		// No load state yet means no contract, so the account context reports null.
		return loadState == null ? null : loadState.getContract();
	}
}
