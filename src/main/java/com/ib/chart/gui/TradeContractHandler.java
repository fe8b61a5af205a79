package com.ib.chart.gui;

import java.util.function.Consumer;

import jclient.Contract2;
import jclient.Instrument2;

/**
 * Once the contract the panel trades is resolved, the panel's orders and trades are loaded for it.
 */
class TradeContractHandler implements Consumer<Contract2> {
	final AbstractChartPanel panel;
	final Instrument2 contract;

	TradeContractHandler(AbstractChartPanel panel, Instrument2 contract) {
		this.panel = panel;
		this.contract = contract;
	}

	@Override
	public void accept(Contract2 resolved) {
		// The contract may resolve after the panel was destroyed, or not at all; then nothing is
		// loaded.
		if (panel.isDestroyed() || resolved == null)
			return;
		// Orders come before executions.
		panel.getChartData().updateOrders();
		panel.getChartData().updateExecutions();
	}
}
