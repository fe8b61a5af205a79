package com.ib.chart;

import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartVisitor;

/**
 * Draws each subchart again with the data it has.
 */
class QuoteRequest implements SubchartVisitor {
	final ChartWindow chartWindow;

	QuoteRequest(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void visit(Subchart subchart) {
		// Null and destroyed subcharts are skipped, so a closing window's charts aren't redrawn.
		if (subchart != null && !subchart.isDestroyed()) {
			subchart.redraw();
		}
	}
}
