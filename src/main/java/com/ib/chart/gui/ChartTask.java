/*
 * Runs AbstractChartPanel.printPreview for its panel on its own named thread once the thread is
 * started.
 */
package com.ib.chart.gui;

import jutils.NamedThread;

class ChartTask extends NamedThread {
	final AbstractChartPanel panel;

	ChartTask(AbstractChartPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void run() {
		AbstractChartPanel.printPreview(panel);
	}
}
