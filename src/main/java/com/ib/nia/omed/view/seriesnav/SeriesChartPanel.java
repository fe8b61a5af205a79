package com.ib.nia.omed.view.seriesnav;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * The chart of a series panel.
 */
class SeriesChartPanel extends ChartPanel {
	final SeriesNavPanel2 panel;

	/**
	 * Keeps a reference to the series panel the chart belongs to.
	 */
	SeriesChartPanel(SeriesNavPanel2 panel, JFreeChart chart) {
		super(chart);
		this.panel = panel;
	}
}
