package com.ib.chart.gui;

import java.util.function.Consumer;

import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;

/**
 * Gives each graph waiting for its security definition the answered contract; the end of the
 * answers (null) ends the panel's sec.def. request.
 */
class SecDefHandler implements Consumer<Contract2> {
	final AbstractChartPanel panel;

	SecDefHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void accept(Contract2 contract) {
		if (panel.isDestroyed())
			return;
		// Null marks the end of the answers, so the request ends once, after all contracts.
		if (contract == null) {
			panel.onRequestDone();
			return;
		}
		// Graphs hold their conid as a string, so the answer's conid is compared as text.
		String conid = String.valueOf(contract.getConid());
		for (Object value : panel.getSettings().getGraphSettingsMap().values()) {
			TwsGraphSettings graph = (TwsGraphSettings) value;
			// Several graphs on the same conid all take the contract; graphs not waiting for one
			// keep theirs.
			if (graph.needsSecDef() && conid.equals(graph.getConid()))
				graph.setContract(contract);
		}
	}
}
