/*
 * An XYItemRenderer contract for chart pane renderers: each returns one settings object that also
 * serves as both of its tooltip views, and exposes the superclass marker drawing under Base names
 * so callers can reach it even where drawDomainMarker or drawRangeMarker is overridden. The paint
 * accessors default to doing nothing and returning null, so an implementation overrides only the
 * paints it keeps, and callers must expect null from the rest.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;

/**
 * A renderer of a chart pane: it draws with its pane's settings, and lets MarkerPainter draw
 * markers the plain way (bypassing its own marker overrides). Price renderers keep a main and an
 * alternate paint, bar renderers a default and a fallback paint; each keeps only its own.
 */
public interface ChartRenderer extends XYItemRenderer {

	/** The paint of bars whose data is frozen. */
	Paint frozen = new Color(0, 102, 204);

	/**
	 * The one settings object of the renderer; both tooltip getters below return it, so it must
	 * also be a TooltipSettings.
	 */
	ChartDataset getSettings();

	/**
	 * Widens JFreeChart's protected anchor calculation to public, so code outside the renderer
	 * places domain-marker labels exactly as the renderer would.
	 */
	Point2D calculateDomainMarkerTextAnchorPoint(Graphics2D g2, PlotOrientation orientation, Rectangle2D dataArea,
			Rectangle2D markerArea, RectangleInsets markerOffset, LengthAdjustmentType labelOffsetType,
			RectangleAnchor anchor);

	/** Draws a domain marker the plain JFreeChart way. */
	void drawDomainMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea);

	/** Draws a range marker the plain JFreeChart way. */
	void drawRangeMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea);

	/** An interval marker on the domain axis, drawn the plain way. */
	default void drawIntervalMarker(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		// Interval markers take the domain path, so the implementation's drawDomainMarkerBase
		// decides how they look.
		drawDomainMarkerBase(g2, plot, axis, marker, dataArea);
	}

	/** A marker other than an IntervalMarker2, drawn the plain way. */
	default void drawMarkerAt(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		// Every other marker takes the range path through drawRangeMarkerBase.
		drawRangeMarkerBase(g2, plot, axis, marker, dataArea);
	}

	/** Drops what the renderer kept from the last pass. */
	default void reset() {
	}

	/**
	 * A renderer that keeps no main paint ignores this, and getMainPaint still answers null
	 * afterwards.
	 */
	default void setMainPaint(Paint paint) {
	}

	default Paint getMainPaint() {
		// Null means the renderer keeps no main paint, not that its paint is unset.
		return null;
	}

	default void setAltPaint(Paint paint) {
	}

	default void setDefaultPaint(Paint paint) {
	}

	default Paint getDefaultPaint() {
		// Null here means no default paint is kept, as for renderers that hold only a main and an
		// alternate paint.
		return null;
	}

	default void setFallbackPaint(Paint paint) {
	}

	default Paint getFallbackPaint() {
		// Null when the renderer keeps no fallback paint.
		return null;
	}

	/** The paint of frozen items, for renderers that draw them apart. */
	default void setFrozenPaint(Paint frozenPaint) {
	}

	/** The settings the tooltips of the renderer are built with. */
	default TooltipSettings getSettingsView() {
		// Returns the same object as getRenderingSettings, so a change through one view shows in
		// the other.
		return getSettings();
	}

	default TooltipSettings getRenderingSettings() {
		return getSettings();
	}
}
