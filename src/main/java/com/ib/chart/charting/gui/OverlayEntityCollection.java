/*
 * Entity collection for chart hit testing. In overlay mode, entities go to a separate overlay
 * collection; otherwise they go to the base collection, and addAll is ignored in overlay mode. The
 * two sets are cleared separately, and a lookup by point searches the base entities first, then
 * the overlay.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlotEntity;
import com.ib.chart.charting.rendering.RenderedEntity;

import jutils.StringUtils;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.StandardEntityCollection;

public class OverlayEntityCollection extends StandardEntityCollection {

	private final ChartContext2 chart;
	private final StandardEntityCollection overlayEntities = new StandardEntityCollection();

	public OverlayEntityCollection(ChartContext2 chart) {
		this.chart = chart;
	}

	@Override
	public void add(ChartEntity entity) {
		if (chart.getChartOptions().isOverlayMode()) {
			overlayEntities.add(entity);
		} else {
			super.add(entity);
		}
	}
	
	@Override
	public void addAll(EntityCollection entities) {
		if (chart.getChartOptions().isOverlayMode()) {
			// do nothing
		} else {
			super.addAll(entities);
		}
	}

	@Override
	public void clear() {
		// Entities are cleared through clearEntities() and clearOverlay()
		StringUtils.logUnexpected("should not be called");
	}

	public void clearEntities() {
		super.clear();
	}

	public void clearOverlay() {
		overlayEntities.clear();
	}

	/**
	 * @see org.jfree.chart.entity.EntityCollection#getEntity(double, double)
	 */
	public ChartEntity getEntity(double x, double y) {
		// The base collection is the first array element, so its matches are seen before the
		// overlay's.
		return findEntity(x, y, new StandardEntityCollection[] { this, overlayEntities });
	}

	// Prefers a plot entity, then a rendered entity, then any other entity under the point.
	private static ChartEntity findEntity(double x, double y, StandardEntityCollection[] allEntities) {
		ChartEntity firstRendered = null;
		ChartEntity firstOther = null;
		ChartEntity firstPlot = null;

		search:
		for (StandardEntityCollection entities : allEntities) {
			// Each collection is scanned from its last entity down, so within each kind the most
			// recently added entity under the point is kept.
			int r = entities.getEntityCount() - 1;
			while (r >= 0) {
				ChartEntity entity = entities.getEntity(r);
				if (entity.getArea().contains(x, y)) {
					if (entity instanceof RenderedEntity) {
						if (firstRendered == null) {
							firstRendered = entity;
						}
					} else if (entity instanceof ChartPlotEntity) {
						if (firstPlot == null) {
							firstPlot = entity;
						}
					} else if (firstOther == null) {
						firstOther = entity;
					}

					// every kind has been found, no need to look further
					if (firstRendered != null && firstPlot != null && firstOther != null) {
						break search;
					}
				}
				--r;
			}
		}
		// Example: a point over both a rendered entity and a plot entity returns the plot entity,
		// even if the rendered one was found first. The result is null when nothing contains the
		// point.
		if (firstPlot != null) {
			return firstPlot;
		}

		if (firstRendered != null) {
			return firstRendered;
		}

		return firstOther;
	}

}
