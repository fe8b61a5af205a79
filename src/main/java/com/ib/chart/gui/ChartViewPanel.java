package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.axis.ChartAxis;

import belvalio.chart.TwsChartSettings;

/**
 * A chart shown in a window, as its settings dialog sees it: the window, the settings and the time
 * axis of its main plot.
 */
public interface ChartViewPanel extends ChartView {

	/**
	 * The window the chart is shown in.
	 */
	ChartWindow getChartWindow();

	TwsChartSettings getSettings();

	/**
	 * The main plot; its time axis stays null until the chart is drawn.
	 */
	MainPlotView getMainPlot();

	/** The main plot of the chart: its time axis. */
	interface MainPlotView {
		/** The time axis, or null before the chart is drawn. */
		ChartAxis getTimeAxis();
	}
}
