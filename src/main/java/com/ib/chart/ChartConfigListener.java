package com.ib.chart;

import com.ib.chart.gui.Subchart;

import trader.configuration.ConfigurationListener;

/**
 * The "Charts" configuration changed: each subchart applies it (and redraws when it asks for it).
 */
class ChartConfigListener implements ConfigurationListener {
	final ChartWindow chartWindow;

	ChartConfigListener(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void onConfigurationChanged() {
		// Configuration changes may still arrive after the window is destroyed, and they are
		// dropped.
		if (ChartWindow.isDestroyedOf(chartWindow)) {
			return;
		}
		for (Subchart subchart : chartWindow.getSubcharts()) {
			// canClose applies the changed chart configuration to the panel.
			subchart.canClose();
		}
		// The actions are updated only after every subchart has applied the change.
		chartWindow.updateActionState();
	}
}
