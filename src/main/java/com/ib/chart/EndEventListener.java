package com.ib.chart;

import cybezo.ChartLoader;
import belvalio.chart.ChartWindowSetting;

/**
 * Opens a chart file in this window: the window takes the file's settings and restores its
 * subcharts from them.
 */
class EndEventListener implements ChartLoader {
	final ChartWindow chartWindow;

	EndEventListener(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void load(ChartWindowSetting settings) {
		// A null setting or a destroyed window leaves the current subcharts as they are.
		if (settings == null || ChartWindow.isDestroyedOf(chartWindow)) {
			return;
		}
		chartWindow.replaceSetting(settings, chartWindow.getRestoreCallback());
	}
}
