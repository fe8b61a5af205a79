/*
 * Drags an existing chart annotation to a new position while one end stays at the anchor point.
 * The constructor saves a copy of the annotation, removes the live annotation from the context and
 * starts editing it. Each drag rewrites the coordinates from the mouse position and repaints. On
 * release the annotation is added back, an undoable move command is run and recorded, and editing
 * ends. Cancel adds the saved copy back instead.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;

import jutils.StringUtils;

public class AnnotationTool extends PlotTool {
	private final Point2D anchor;
	private final int anchorX;
	private final int anchorY;
	private final TwsChartAnnotation annotation;
	private final TwsChartAnnotation originalAnnotation;

	public AnnotationTool(com.ib.chart.charting.plot.ChartPlot2 plot, TwsChartAnnotation anno, Point2D anchorPoint) {
		// Uses no plot or rectangle and zero drag offsets.
		this(plot, anno, anchorPoint, 0, 0, null, null);
	}

	public AnnotationTool(com.ib.chart.charting.plot.ChartPlot2 plot, TwsChartAnnotation anno, Point2D anchorPoint, int dragOffsetX, int dragOffsetY,
			com.ib.chart.charting.plot.ChartPlot3 chartPlot, Rectangle2D rt) {
		super(plot);
		annotation = anno;
		anchor = anchorPoint;
		// The anchor in converted coordinates is kept as the reference point that getDataPoint
		// uses when the mouse is not over the annotation's own plot.
		anchorX = (int) convertX(anchor.getX(), rt, chartPlot);
		anchorY = (int) convertY(anchor.getY(), rt, chartPlot);
		// The copy is taken before the annotation is removed, so cancel can add back the state
		// from before the drag.
		originalAnnotation = anno.copy();
		getContext().removeAnnotation(annotation, false);
		getContext().beginEditing(annotation);
		setPlot(chartPlot);
		setOffsetX(dragOffsetX);
		setOffsetY(dragOffsetY);
	}

	public Cursor getCursor() {
		return CursorTypes.ANNOTATION;
	}

	public void onDrag(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		// When ChartCustomizePanel.fallbackMode is 0, the chart repaints only if the move
		// succeeded. Otherwise it always repaints without moving.
		if (ChartCustomizePanel.fallbackMode == 0 ? moveAnnotation(ev, rt, plot) : true) {
			getContext().repaint();
		}
	}

	public void onRelease(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		if (ChartCustomizePanel.fallbackMode == 0 ? moveAnnotation(ev, rt, plot) : true) {
			// A failed final move goes to cancel, which adds back the saved copy rather than the
			// half-moved annotation.
			getContext().addAnnotation(annotation, false);
		} else {
			cancel();
			return;
		}
		// The command is built from the coordinates after the final move, so it records where the
		// annotation ended up.
		double fromX = annotation.getX1();
		double fromY = annotation.getY1();
		double toX = annotation.getX2();
		double toY = annotation.getY2();
		com.ib.chart.charting.UndoableCommand command = new AnnotationMoveCommand(this, fromX, fromY, toX, toY);
		command.execute();
		getContext().getUndoManager().add(command);
		updateAnnotation();
	}

	public void cancel() {
		getContext().addAnnotation(originalAnnotation, false);
		updateAnnotation();
	}

	private void updateAnnotation() {
		getContext().finishEditing(annotation);
	}

	private boolean moveAnnotation(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		final int x = ev.getX();
		final int y = ev.getY();
		double newAnchor = 0;
		double newAnchor2 = 0;
		if (plot != null
				&& (ChartCustomizePanel.fallbackMode != 0 || StringUtils.isEqual(annotation.getPlotId(), plot.getId()))) {
			newAnchor = convertX(x, rt, plot);
			newAnchor2 = convertY(y, rt, plot);
		} else {
			// When there is no plot, or the annotation belongs to another plot, the position is
			// found relative to the anchor pixel. A null result means there is no data point under
			// the mouse, so the move is abandoned.
			Point2D newPos = getDataPoint(getCurrentPlot(), anchorX, anchorY, ev);
			if (newPos == null)
				return false;
			newAnchor = newPos.getX();
			newAnchor2 = newPos.getY();
		}
		// While the annotation still reports the stored anchor, the anchor stays the first point
		// and the mouse sets the second. Otherwise the order is swapped, so the anchor becomes the
		// second point.
		if (ChartCustomizePanel.fallbackMode == 0 && anchor.equals(annotation.getAnchor())) {
			annotation.setCoordinates(anchor.getX(), anchor.getY(), newAnchor, newAnchor2);
		} else {
			annotation.setCoordinates(newAnchor, newAnchor2, anchor.getX(), anchor.getY());
		}
		return true;

	}

	/**
	 * Static accessors that give code in this package the live annotation and its saved copy.
	 */
	static TwsChartAnnotation getAnnotation(AnnotationTool tool) {
		return tool.annotation;
	}

	static TwsChartAnnotation getOriginalAnnotation(AnnotationTool tool) {
		return tool.originalAnnotation;
	}
}
