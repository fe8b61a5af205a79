package com.ib.nia.omed.model;

import org.jfree.data.xy.AbstractIntervalXYDataset;

/**
 * A chart dataset computed from a model; refresh() recomputes it and redraws the chart. Points
 * have no width unless a dataset gives them one.
 */
public abstract class CurveDataset extends AbstractIntervalXYDataset {

	public abstract void refresh();

	/**
	 * Start and end equal the point itself, so every point has zero width unless a dataset
	 * overrides these.
	 */
	public Number getStartX(int series, int item) {
		return getX(series, item);
	}

	public Number getEndX(int series, int item) {
		return getX(series, item);
	}

	public Number getStartY(int series, int item) {
		return getY(series, item);
	}

	public Number getEndY(int series, int item) {
		return getY(series, item);
	}
}
