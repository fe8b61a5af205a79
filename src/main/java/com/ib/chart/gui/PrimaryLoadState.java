package com.ib.chart.gui;

import belvalio.chart.TwsGraphSettings;

import com.ib.chart.data.ChartData;

import cybezo.settings.ChartWindowConfig;

import jclient.Instrument2;

/**
 * The load state of a chart panel whose contract is the contract of its primary graph.
 */
class PrimaryLoadState extends SelectableField {

	private final ChartData chartData;
	private final AbstractChartPanel panel;
	private final ChartWindowConfig config;

	PrimaryLoadState(ChartData chartData, AbstractChartPanel panel, ChartWindowConfig config) {
		this.chartData = chartData;
		this.panel = panel;
		this.config = config;
	}

	@Override
	public Instrument2 getContract() {
		TwsGraphSettings primary = chartData.getSettings().getPrimaryGraph();
		// A chart with no primary graph has no contract to load.
		return primary == null ? null : primary.getContract();
	}

	/** The contract becomes the contract of the primary graph, and the panel loads again. */
	@Override
	public void load(jclient.Contract2 contract) {
		// A null contract changes nothing and does not restart the panel.
		if (contract == null) {
			return;
		}
		TwsGraphSettings primary = chartData.getSettings().getPrimaryGraph();
		// Without a primary graph the contract is not kept, yet the panel still restarts.
		if (primary != null) {
			primary.setContract(contract);
		}
		panel.restart();
	}

	AbstractChartPanel getPanel() {
		return panel;
	}

	ChartWindowConfig getConfig() {
		return config;
	}
}
