package com.ib.chart;

import java.util.Iterator;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;

import obtator.jutils.TwsLog;

public class ChartValidator {
	private ChartValidator() {
		throw new AssertionError();
	}
	/**
	 * Examine charts in @csv and remove the ones that are null or have no primary graph.
	 * @return true if any chart was removed
	 */
	public static boolean pruneInvalid(ChartWindowContent csv) {
		if (csv == null) return false;
		boolean ret = false;
		// Locked content is never pruned, so it can keep invalid charts.
		if (!csv.isLocked()) {
			for(Iterator iter = csv.getChartSet().getCharts().iterator();
				iter.hasNext();) {
				TwsChartSettings layout = (TwsChartSettings) iter.next();
				if (!isValidChart(layout, true)) {
					// The iterator's remove is used so the chart list can change during iteration
					// without a ConcurrentModificationException.
					iter.remove();
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Run self check on given chart layout.
	 * @return true if nothing was found wrong with given layout
	 */
	public static boolean isValidChart(TwsChartSettings layout, boolean showD) {
		// showD only turns on the info log for each rejected layout; the result does not depend on
		// it.
		if (layout == null) {
			if (showD) TwsLog.logInfo("Invalid chart (null)");
			return false;
		}
		if (layout.getPrimaryGraph() == null) {
			if (showD) TwsLog.logInfo("Invalid chart (no primary): " + layout);
			return false;
		}

		return true;
	}
}
