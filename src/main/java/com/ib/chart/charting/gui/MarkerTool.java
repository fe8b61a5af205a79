/*
 * Drags a chart marker, where the marker that tracks the mouse (the target) and the marker that is
 * reported (the source) may be different objects. Each drag moves the target through the context,
 * moves the source as well if it is a different object, and repaints. Release reports the source
 * as moved and ends editing on the target. The cursor is chosen once, from whether the source is
 * movable.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

public class MarkerTool extends PlotTool {
	private final TwsChartMarker sourceMarker;
	private final TwsChartMarker targetMarker;
	private final trader.common.tag.ActionTag tag;
	private final Cursor cursor;

	public MarkerTool(com.ib.chart.charting.plot.ChartPlot2 plot, TwsChartMarker marker, trader.common.tag.ActionTag tag) {
		// The one marker acts as both source and target.
		this(plot, marker, marker, tag);
	}

	public MarkerTool(com.ib.chart.charting.plot.ChartPlot2 plot, TwsChartMarker marker, TwsChartMarker target, trader.common.tag.ActionTag tag) {
		super(plot);

		sourceMarker = marker;
		targetMarker = target;
		this.tag = tag;
		// When ChartCustomizePanel.fallbackMode is 0, annotations are rejected here.
		if (ChartCustomizePanel.fallbackMode == 0 && sourceMarker instanceof TwsChartAnnotation) {
			throw new IllegalArgumentException("Should not be used for freehand " + "trendlines, " + "move() is not implemented.");
		}
		cursor = sourceMarker.isMovable() ? CursorTypes.MOVE
				: CursorTypes.POINTER;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public void cancel() {
		// Cancel only ends editing; it does not move the marker back.
		updateTarget();
	}

	public void onRelease(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		// markerMoved is reported only when ChartCustomizePanel.fallbackMode is 0 and the final
		// move succeeds, but editing ends in every case.
		if (ChartCustomizePanel.fallbackMode == 0 && moveMarker(ev, rt, plot)) {
			getContext().markerMoved(sourceMarker);
		}
		updateTarget();
	}

	public void onDrag(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		if (ChartCustomizePanel.fallbackMode == 0 ? moveMarker(ev, rt, plot) : true) {
			getContext().repaint();
		}
	}

	@Override
	public trader.common.tag.ActionTag getTag() {
		return tag;
	}

	protected boolean isValidPlot(com.ib.chart.charting.plot.ChartPlot3 plot) {
		// Any non-null plot qualifies. Subclasses can narrow this check.
		return plot != null;
	}

	private void updateTarget() {
		getContext().finishEditing(targetMarker);
	}

	private boolean moveMarker(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		int x = 0;
		int y = 0;
		boolean isValid = isValidPlot(plot);
		if (ChartCustomizePanel.fallbackMode == 0 && !isValid) {
			return false;
		}
		x = ev.getX();
		y = ev.getY();
		TwsChartMarker marker = targetMarker;
		if (ChartCustomizePanel.fallbackMode == 0) {
			// Axis markers move both target and source to the data coordinates through the
			// context.
			if (marker instanceof TwsAxisMarker) {
				getContext().moveAxisMarker((TwsAxisMarker) targetMarker, convertX(x, rt, plot), convertY(y, rt, plot), plot);
				getContext().moveAxisMarker((TwsAxisMarker) sourceMarker, convertX(x, rt, plot), convertY(y, rt, plot), plot);
				return true;
			}
			// Other markers move the target by pixel position through the context. The source is
			// then moved to data coordinates only when it is a separate object.
			getContext().moveMarker(x, y, rt, plot, targetMarker);
			marker = sourceMarker;
			if (marker == targetMarker) {
				return true;
			}
		}
		marker.moveTo(convertX(x, rt, plot), convertY(y, rt, plot));
		return true;
	}
}
