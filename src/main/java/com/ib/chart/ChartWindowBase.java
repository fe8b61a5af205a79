package com.ib.chart;

import javax.swing.JFrame;

import com.ib.chart.gui.ChartView;

/**
 * A chart window as its settings dialog sees it: its frame, its current chart, and the commands
 * the dialog gives it when the settings are applied or the dialog closes.
 */
public interface ChartWindowBase {

	JFrame asFrame();

	/** The chart the window currently shows. */
	ChartView getCurrentChart();

	/** Shows or hides the chart trader panel of the current chart. */
	void onOpenChartTrader();

	/** Shows or hides the trades of the current chart. */
	void onShowTrades();

	/** The dialog that opened a new window was closed without a chart: the window goes away. */
	void onSessionExit();
}
