package com.ib.chart.gui;

import java.util.function.Consumer;

import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;

/**
 * Gives a combo graph the combo contract once the combo service built it, and ends the graph's
 * request.
 */
class ComboHandler implements Consumer<Contract2> {
	final AbstractChartPanel panel;
	final TwsGraphSettings graph;

	ComboHandler(AbstractChartPanel panel, TwsGraphSettings graph) {
		this.panel = panel;
		this.graph = graph;
	}

	@Override
	public void accept(Contract2 contract) {
		// A panel destroyed while the combo was being built takes no contract and ends no request.
		if (panel.isDestroyed())
			return;
		// A null contract leaves the graph as it was but still ends the request.
		if (contract != null)
			graph.setContract(contract);
		panel.onRequestDone();
	}
}
