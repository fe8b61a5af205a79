package com.ib.chart.gui;

/**
 * Picks the subcharts of a chart window that some work applies to.
 */
public interface SubchartFilter {

	/**
	 * True for each subchart the work should apply to; false leaves it out.
	 */
	boolean accept(Subchart subchart);
}
