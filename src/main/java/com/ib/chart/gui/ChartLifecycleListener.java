package com.ib.chart.gui;

/**
 * Told when a chart panel starts showing its data and when it ends.
 */
public interface ChartLifecycleListener {
	/**
	 * Called when the panel starts showing its data.
	 */
	void onStarted();

	/**
	 * Implementers with nothing to undo may leave this empty.
	 */
	void onEnded();
}
