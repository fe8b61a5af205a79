package com.ib.chart.gui;

import java.util.function.Consumer;

import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;
import jclient.Instrument2;

/**
 * Gives a restored graph the details of its contract once they are resolved.
 */
class GraphContractHandler implements Consumer<Contract2> {
	final AbstractChartPanel panel;
	final TwsGraphSettings graph;
	/**
	 * The instrument asked for; accept uses only the resolved contract.
	 */
	final Instrument2 contract;

	GraphContractHandler(AbstractChartPanel panel, TwsGraphSettings graph, Instrument2 contract) {
		this.panel = panel;
		this.graph = graph;
		this.contract = contract;
	}

	@Override
	public void accept(Contract2 resolved) {
		// An unresolved contract (null) leaves the graph and the title as they were.
		if (panel.isDestroyed() || resolved == null)
			return;
		graph.setContractData(resolved.toContractData());
		// The title is updated after the details are set, so it can use them.
		panel.updateTitle();
	}
}
