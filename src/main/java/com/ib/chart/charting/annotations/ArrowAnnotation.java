/*
 * Draws the arrowheads at the two ends of a chart line annotation. Both end points are mapped to
 * screen coordinates, and the line's direction gives each head its angle. Each end's ChartArrow is
 * then laid out at its point and drawn either as two strokes or as a triangle. Colour and stroke
 * come from the arrow's preview or selected flag first, and only then from the marker state given
 * to the annotation.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.plot.ChartPlot;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.ChartArrow;
import belvalio.chart.TwsChartAnnotation;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.event.AnnotationChangeListener;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class ArrowAnnotation implements XYAnnotation {
    /**
     * Minimum on-screen line length, in Java2D units, below which no heads are drawn.
     */
    private static final double ARROW_LENGTH = 30;

    private final ChartContext chartModel;
    private final TwsChartAnnotation annotation;
    private final ChartColorMgr colorMgr;
    private final ChartPlot axisMapper;
    private final ChartMarkerState markerState;

    public ArrowAnnotation(TwsChartAnnotation annotation, ChartColorMgr colorMgr, ChartContext chartModel, ChartPlot axisMapper, ChartMarkerState markerState) {
        this.annotation = annotation;
        this.chartModel = chartModel;
        this.colorMgr = colorMgr;
        this.axisMapper = axisMapper;
        this.markerState = markerState;
    }

    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        // X uses valueToJava2D and Y toJava2DDomain, matching how the rest of this package maps
        // annotation coordinates.
        double x0 = axisMapper.valueToJava2D(annotation.getX1(), dataArea, plot);
        double x1 = axisMapper.valueToJava2D(annotation.getX2(), dataArea, plot);
        double y0 = axisMapper.toJava2DDomain(annotation.getY1(), dataArea, plot);
        double y1 = axisMapper.toJava2DDomain(annotation.getY2(), dataArea, plot);

        double length = Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
        // Lines shorter than ARROW_LENGTH get no heads. For example, ends 20 apart horizontally
        // and 10 vertically give about 22.4, so nothing is drawn.
        if (length < ARROW_LENGTH) return;

        // A vertical line divides by zero here and atan gives plus or minus pi/2. Equal end points
        // never get this far, because their length of 0 has already returned.
        double angle = Math.atan((y1 - y0) / (x1 - x0));
        // atan only spans -pi/2 to pi/2, so a line running right to left is turned by pi to face
        // the other way.
        if (x0 > x1) angle -= Math.PI;

        // The first end uses the line angle and the second uses the angle plus pi, so the two
        // heads are set in opposite directions.
        drawArrow(g2, x0, y0, angle, TwsChartAnnotation.ArrowEnd.P1.access(annotation));
        drawArrow(g2, x1, y1, angle + Math.PI, TwsChartAnnotation.ArrowEnd.P2.access(annotation));
    }

    private void drawArrow(Graphics2D g2, double x, double y, double angle, ChartArrow arrow) {
        // An end without an arrow is skipped.
        if (arrow == null) return;
        Point2D.Double tip = new Point2D.Double(x, y);
        // Tip and angle are set before layout, and the left and right points are read only after
        // it.
        arrow.setTip(tip);
        arrow.setAngle(angle);
        arrow.layout();
        // Preview takes precedence over selected, and either one overrides the marker state given
        // to the annotation.
        ChartMarkerState state = arrow.isPreview() ? ChartMarkerState.TEMPORARY : arrow.isSelected() ? ChartMarkerState.SELECTED : markerState;
        g2.setPaint(state.color(annotation, colorMgr, chartModel));
        g2.setStroke(state.stroke(annotation));
        // LINE draws two strokes out from the tip, and SOLID builds a closed tip-left-right
        // triangle. Any other type draws nothing.
        if (TwsChartAnnotation.ArrowType.LINE == arrow.getType()) {
            g2.draw(new Line2D.Double(tip, arrow.getLeftPoint()));
            g2.draw(new Line2D.Double(tip, arrow.getRightPoint()));
        }
        else if (TwsChartAnnotation.ArrowType.SOLID == arrow.getType()) {
            GeneralPath path = new GeneralPath();
            path.moveTo((float)x, (float)y);
            path.lineTo((float)arrow.getLeftPoint().getX(), (float)arrow.getLeftPoint().getY());
            path.lineTo((float)arrow.getRightPoint().getX(), (float)arrow.getRightPoint().getY());
            path.closePath();
            // preview arrows are only outlined, the others are filled
            if (arrow.isPreview()) g2.draw(path);
            else g2.fill(path);
        }
    }

    /** The chart redraws its annotations itself; no change is told to listeners. */
    public void addChangeListener(AnnotationChangeListener listener) {
    }

    public void removeChangeListener(AnnotationChangeListener listener) {
    }
}
