/*
 * Reapplies a copy of the chart panel's visible range when that range is not empty, then refreshes
 * the owning host's plot panel.
 */
package com.ib.chart;

class ChartRefreshTask2 implements Runnable {
	@Override
	public void run() {
		if (!ChartDataHost.getChartPanel(owner).getVisibleRange().isEmpty()) {
			ChartDataHost.getChartPanel(owner).applyRange(ChartDataHost.getChartPanel(owner).getVisibleRange().copy());
		}
		ChartDataHost.getPlotPanel(owner).refreshPlot();
	}

	final ChartDataHost owner;

	ChartRefreshTask2(ChartDataHost ac) {
		owner = ac;
	}
}
