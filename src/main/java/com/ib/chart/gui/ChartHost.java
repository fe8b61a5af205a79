package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.HmdsChartPanel;

/**
 * What a chart panel offers the parts that draw in it: its settings, chart and view.
 */
public interface ChartHost {

	TwsChartSettings getSettings();

	ChartContext2 getChart();

	/** Whether the view may be drawn now. */
	boolean isViewEnabled();

	HmdsChartPanel getChartView();
}
