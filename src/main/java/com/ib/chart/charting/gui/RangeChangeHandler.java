/*
 * Receives time windows from ChartScrollModel and applies them to that model's plot.
 */
package com.ib.chart.charting.gui;

class RangeChangeHandler implements RangeListener {
	final ChartScrollModel rangeModel;

	RangeChangeHandler(ChartScrollModel m) {
		rangeModel = m;
	}

	public void rangeChanged(long from, long to, boolean isAutoFit) {
		// When ChartCustomizePanel.fallbackMode is 0, windows whose ends count as the same time
		// are ignored. Otherwise the time range is set, and the chart model is refreshed if the
		// range was chosen manually.
		boolean sameTime = com.ib.chart.charting.ChartContext2.isSameTime(from, to);
		if (ChartCustomizePanel.fallbackMode == 0) {
			if (sameTime) {
				return;
			}
			ChartScrollModel.getPlot(rangeModel).setTimeRange(from, to, false);
			if (ChartScrollModel.getPlot(rangeModel).isManualRange()) {
				ChartScrollModel.getPlot(rangeModel).getChartModel().refresh();
			}
			return;
		}
		// In the other mode, the chart model is refreshed only for a window whose ends count as
		// the same time.
		if (sameTime) {
			ChartScrollModel.getPlot(rangeModel).getChartModel().refresh();
		}
	}
}
