package com.ib.chart.charting.legend;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot3;

import jclient.Contract2;

/**
 * The legend of a chart: a row for each contract added to the chart's graphs, under the chart's
 * main plot.
 */
public class LegendPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ChartContext2 chart;
	private final List<Contract2> contracts = new ArrayList<>();

	public LegendPanel(ChartContext2 chart) {
		super(new GridLayout(0, 1));
		setOpaque(false);
		this.chart = chart;
	}

	/** The plot the legend describes: the chart's main plot. */
	public ChartPlot3 getPlot() {
		return chart == null ? null : chart.getPlot();
	}

	/** Adds the row of a contract whose graph was added to the chart. */
	public void appendECRow(Contract2 contract) {
		contracts.add(contract);
		add(new JLabel(contract.getSymbol()));
		revalidate();
		repaint();
	}

	/** The contracts of the rows, in their order. */
	public List<Contract2> getContracts() {
		return Collections.unmodifiableList(contracts);
	}
}
