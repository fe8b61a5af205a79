package com.ib.chart;

import belvalio.chart.ChartException;

/**
 * Told once when all subcharts of a chart window are restored, or when restoring one failed.
 */
public interface RestoreListener extends RestoreCallback {

	/**
	 * All subcharts of the window were restored without a failure.
	 */
	void onRestored();

	/** Restoring a subchart failed; the later subcharts stay unrestored. Nothing by default. */
	default void onRestoreFailed(ChartException cause) {
	}
}
