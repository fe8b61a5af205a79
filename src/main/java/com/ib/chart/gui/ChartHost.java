package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.HmdsChartPanel;

/**
 * What a chart panel offers the parts that draw in it: its settings, chart and view. A chart
 * panel is also the chart view the annotations and dialogs see.
 */
public interface ChartHost extends ChartView {

	TwsChartSettings getSettings();

	ChartContext2 getChart();

	/** Whether the view may be drawn now. */
	boolean isViewEnabled();

	HmdsChartPanel getChartView();

	/** The component the chart is drawn in: its view. */
	@Override
	default HmdsChartPanel getChartPanel() {
		return getChartView();
	}
}
