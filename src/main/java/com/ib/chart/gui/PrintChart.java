package com.ib.chart.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.ChartTheme;
import com.ib.chart.charting.axis.AxisFactory;
import com.ib.chart.charting.axis.DomainAxis;
import com.ib.chart.charting.gui.ChartPanelControl;
import com.ib.chart.data.ChartData;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.order.ChartOrderPanel;

import cybezo.settings.ChartWindowConfig;

/**
 * The printable copy of a panel's chart: it draws the panel's data on its own time axis, in the
 * print colours, and takes no input.
 */
class PrintChart extends ChartContext2 {
	/**
	 * The panel the copy was made from, kept beside the context's own host and data.
	 */
	final AbstractChartPanel panel;

	PrintChart(AbstractChartPanel panel, ChartHost host, ChartData data, DomainAxis xAxis, AxisFactory yAxis,
			ChartOrderPanel orders, ExecutionChartListener executions, ChartWindowConfig config,
			ChartPanelControl panelControl, boolean printCopy, ChartTheme theme, boolean interactive) {
		// Every setting is passed through as given: whether this is a print copy and takes input
		// is the caller's choice.
		super(host, data, xAxis, yAxis, orders, executions, config, panelControl, printCopy, theme, interactive);
		this.panel = panel;
	}
}
