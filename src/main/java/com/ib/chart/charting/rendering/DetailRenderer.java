/*
 * Draws series as lines only, with no shapes, and keeps one ChartDataset built at construction
 * from the tooltip config, the bar length of the chart data and the inverse of the hmdsOnly flag.
 * The tooltip config doubles as the base tooltip generator. The Base marker methods call the
 * JFreeChart superclass directly, which is how the ChartRenderer defaults reach plain marker
 * drawing.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;

import com.ib.chart.charting.tooltip.TooltipConfig;
import com.ib.chart.data.ChartData;

import cybezo.settings.ChartColorMgr;

/**
 * Draws a series of values (such as a study) as lines, with the tooltips of its source. A renderer
 * for history data only takes no partial bar; one for live bars of five minutes or more does.
 */
public class DetailRenderer extends XYLineAndShapeRenderer implements ChartRenderer {

	/**
	 * The source, colour manager and hmdsOnly flag are fixed at construction and only handed out
	 * by the getters.
	 */
	private final ChartSource source;
	private final ChartDataset settings;
	private final ChartColorMgr colorMgr;
	private final boolean hmdsOnly;
	/**
	 * Starts as the shared ChartRenderer.frozen colour until setFrozenPaint replaces it.
	 */
	private Paint frozenPaint = frozen;

	public DetailRenderer(ChartSource source, TooltipConfig tipConfig, boolean hmdsOnly, ChartData data, ChartColorMgr colorMgr) {
		// Lines on, shapes off: values are joined by lines with no marker drawn at each point.
		super(true, false);
		this.source = source;
		this.hmdsOnly = hmdsOnly;
		this.colorMgr = colorMgr;
		// The bar length goes in as milliseconds, so 300-second bars give 300 × 1000 = 300000; the
		// long literal keeps the product in long arithmetic.
		this.settings = new ChartDataset(tipConfig, data.getSecondsPerBar() * 1000L, !hmdsOnly);
		// Every series takes its tooltips from this config unless a per-series generator is set.
		setBaseToolTipGenerator(tipConfig);
	}

	public ChartSource getSource() {
		return source;
	}

	public ChartColorMgr getColorMgr() {
		return colorMgr;
	}

	/** Whether only history data is drawn, with no partial live bar. */
	public boolean isHmdsOnly() {
		return hmdsOnly;
	}

	public ChartDataset getSettings() {
		return settings;
	}

	/**
	 * Every two-argument call goes through here, so no series paint change fires a renderer change
	 * event; whoever sets a paint must get the chart redrawn by other means.
	 */
	@Override
	public void setSeriesPaint(int series, Paint paint) {
		// no change event for a paint set while the renderer is built
		super.setSeriesPaint(series, paint, false);
	}

	/** The paint of frozen values. */
	@Override
	public void setFrozenPaint(Paint frozenPaint) {
		// Only stored here; drawing uses it only where other code reads getFrozenPaint.
		this.frozenPaint = frozenPaint;
	}

	public Paint getFrozenPaint() {
		return frozenPaint;
	}

	public void drawDomainMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		// Calls the superclass directly, so any override of drawDomainMarker in a subclass is
		// skipped.
		super.drawDomainMarker(g2, plot, axis, marker, dataArea);
	}

	public void drawRangeMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		// Likewise bypasses any drawRangeMarker override and draws the range marker as the
		// superclass does.
		super.drawRangeMarker(g2, plot, axis, marker, dataArea);
	}

	@Override
	public Point2D calculateDomainMarkerTextAnchorPoint(Graphics2D g2, PlotOrientation orientation,
			Rectangle2D dataArea, Rectangle2D markerArea, RectangleInsets markerOffset,
			LengthAdjustmentType labelOffsetType, RectangleAnchor anchor) {
		// Public only to satisfy ChartRenderer; the placement is the superclass's unchanged.
		return super.calculateDomainMarkerTextAnchorPoint(g2, orientation, dataArea, markerArea, markerOffset,
				labelOffsetType, anchor);
	}
}
