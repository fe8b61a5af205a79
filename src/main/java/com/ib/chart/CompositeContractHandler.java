package com.ib.chart;

import java.util.function.Consumer;

import com.ib.chart.gui.AbstractChartPanel;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;

/**
 * Gives one contract of a composite graph its resolved contract; once every contract of the
 * composite is resolved, the panel's request for the graph is done.
 */
public class CompositeContractHandler implements Consumer<Contract2> {
	private final AbstractChartPanel panel;
	private final TwsGraphSettings graph;
	private final ChartContractData contractData;

	public CompositeContractHandler(AbstractChartPanel panel, TwsGraphSettings graph, ChartContractData contractData) {
		this.panel = panel;
		this.graph = graph;
		this.contractData = contractData;
	}

	@Override
	public void accept(Contract2 contract) {
		// A contract arriving after the panel is destroyed, or a null contract, is dropped and
		// leaves the request open.
		if (panel.isDestroyed() || contract == null)
			return;
		contractData.setContract(contract);
		CompositeChartContractData composite = graph.getCompositeData();
		// A plain graph with no composite data is done on its first contract. A composite is done
		// only once all its contracts are set.
		if (composite == null || composite.isComplete())
			panel.onRequestDone();
	}
}
