package com.ib.chart.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.HmdsChartPanel;

/**
 * Prints the printable copy of a panel's chart on the event thread, then lets the copy go.
 */
class PrintRunnable implements Runnable {
	final AbstractChartPanel panel;
	final HmdsChartPanel printPanel;
	/**
	 * Owned by this task: run disposes it, whatever the print job does.
	 */
	final ChartContext2 printChart;

	PrintRunnable(AbstractChartPanel panel, HmdsChartPanel printPanel, ChartContext2 printChart) {
		this.panel = panel;
		this.printPanel = printPanel;
		this.printChart = printChart;
	}

	@Override
	public void run() {
		try {
			// Disposed in finally, so a print job that throws still releases the copy.
			printPanel.createChartPrintJob();
		} finally {
			printChart.dispose();
		}
	}
}
