package com.ib.chart.charting.plot;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

/**
 * Where the mouse is on the line annotation under it: the end it can drag (the drag point) or the
 * arrow head it points at, and which end that is. Updated by each hit test of the plot.
 */
public class AnnotationOverlay {
    /** Pixels around an end of the line that still count as on it. */
    private static final int END_TOLERANCE = 4;

    private Point2D dragPoint;
    private TwsChartAnnotation arrowAnnotation;
    private Point2D arrowPoint;
    private TwsChartAnnotation.ArrowEnd arrowEnd;

    /** The end of the line under the mouse that has no arrow head, in data values; null for none. */
    public Point2D getDragPoint() {
        return dragPoint;
    }

    /** The line whose end is under the mouse; null for none. */
    public TwsChartAnnotation getArrowAnnotation() {
        return arrowAnnotation;
    }

    /** The end of the line under the mouse that carries an arrow head, in data values; null for none. */
    public Point2D getArrowPoint() {
        return arrowPoint;
    }

    /** Which end of the line is under the mouse; null for none. */
    public TwsChartAnnotation.ArrowEnd getArrowEnd() {
        return arrowEnd;
    }

    /** Takes the marker the plot found under the mouse at (x, y) of the data area. */
    void update(TwsChartMarker marker, int x, int y, Rectangle2D area, ChartPlot3 plot, ChartPlot model) {
        // All four results are reset first, so a miss or a marker that is not a line leaves
        // nothing over from the previous hit test.
        dragPoint = null;
        arrowAnnotation = null;
        arrowPoint = null;
        arrowEnd = null;
        if (!(marker instanceof TwsChartAnnotation) || area == null || plot == null || model == null)
            return;
        TwsChartAnnotation annotation = (TwsChartAnnotation) marker;
        // Ends are tried in ArrowEnd order, P1 being the start point; when both ends lie within
        // tolerance, the first one wins.
        for (TwsChartAnnotation.ArrowEnd end : TwsChartAnnotation.ArrowEnd.values()) {
            Point2D p = end == TwsChartAnnotation.ArrowEnd.P1 ? annotation.getStartPoint() : annotation.getEndPoint();
            // Data values go back to pixels so the tolerance is in pixels: an end drawn at (100,
            // 50) counts for a mouse at (103, 46).
            double px = model.domainToX(p.getX(), area, plot);
            double py = model.rangeToY(p.getY(), area, plot);
            if (Math.abs(px - x) <= END_TOLERANCE && Math.abs(py - y) <= END_TOLERANCE) {
                arrowAnnotation = annotation;
                arrowEnd = end;
                // An end with an arrow head fills arrowPoint and a bare end fills dragPoint;
                // arrowAnnotation and arrowEnd are set either way.
                if (end.access(annotation) != null)
                    arrowPoint = p;
                else
                    dragPoint = p;
                return;
            }
        }
    }
}
