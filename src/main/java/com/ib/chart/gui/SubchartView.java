package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;

/**
 * The subchart a chart window currently shows, as the window's commands see it.
 */
public interface SubchartView extends ChartView {

	/** The settings of the subchart's chart. */
	TwsChartSettings getChartSettings();

	/** Loads the subchart again with its current settings. */
	void reload();

	/** The chart model that holds the subchart's settings and view. */
	com.ib.chart.charting.ChartContext2 getSettingsModel();
}
