package com.ib.chart.gui;

import com.ib.chart.charting.ChartOverlay;

/**
 * Redraws the panel's chart when its overlay changed.
 */
class OverlayHandler implements ChartOverlay.Listener {
	final AbstractChartPanel panel;

	OverlayHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void overlayChanged(ChartOverlay overlay) {
		// Overlay changes after the panel is destroyed draw nothing.
		if (panel.isDestroyed())
			return;
		panel.repaintChart();
	}
}
