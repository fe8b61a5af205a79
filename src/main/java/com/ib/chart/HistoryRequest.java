package com.ib.chart;

import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartVisitor;

/**
 * Loads the data of each subchart again (the window's recalculation).
 */
class HistoryRequest implements SubchartVisitor {
	final ChartWindow chartWindow;

	HistoryRequest(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void visit(Subchart subchart) {
		// Null or destroyed subcharts are skipped; only live ones load their data again.
		if (subchart != null && !subchart.isDestroyed()) {
			subchart.refreshData();
		}
	}
}
