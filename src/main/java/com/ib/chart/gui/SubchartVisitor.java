package com.ib.chart.gui;

import com.ib.chart.RestoreCallback;

/**
 * Work done on each subchart of a chart window in turn; scheduled on a window it runs after the
 * pending restores.
 */
public interface SubchartVisitor extends RestoreCallback {

	/**
	 * Does the work on one subchart; the window calls it once per subchart.
	 */
	void visit(Subchart subchart);
}
