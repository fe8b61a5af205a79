package com.ib.nia.omed.util;

/**
 * One chart for all curves, filling the container.
 */
public class SingleChartLayout extends LimitLayout {

	@Override
	protected int columns(int count) {
		// One column, so each chart gets a full-width row; a single chart fills the container.
		return 1;
	}
}
