package com.ib.chart;

import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartVisitor;

/**
 * Refreshes each subchart (the window's refresh command).
 */
class RefreshAction implements SubchartVisitor {
	final ChartWindow chartWindow;

	RefreshAction(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void visit(Subchart subchart) {
		// Unlike RefreshSubchartTask, isRefreshable isn't checked; only null and destroyed
		// subcharts are skipped.
		if (subchart != null && !subchart.isDestroyed()) {
			subchart.onRefresh();
		}
	}
}
