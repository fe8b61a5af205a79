package com.ib.chart;

import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartVisitor;

/**
 * When the window's configuration is saved, each subchart stores its chart settings into the
 * window's setting.
 */
class FundamentalsSubscriber implements SubchartVisitor {
	final ChartWindow chartWindow;

	FundamentalsSubscriber(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void visit(Subchart subchart) {
		// Null or destroyed subcharts are skipped, so their settings are not saved.
		if (subchart != null && !subchart.isDestroyed()) {
			subchart.save();
		}
	}
}
