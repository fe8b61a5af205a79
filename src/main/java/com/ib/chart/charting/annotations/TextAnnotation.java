/*
 * Draws a multi-line text annotation inside a box, and passes the box's top-right corner back to
 * the annotation in data coordinates. Each draw first lays the text out at the annotation's point,
 * then fills the background, draws the border and writes the lines. The layout results live in
 * fields shared by these steps, so layoutText must run before the others on every draw.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.plot.ChartPlot;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsTextAnnotation;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.event.AnnotationChangeListener;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class TextAnnotation implements XYAnnotation {
    private static final int PADDING = 2;

    private final String[] lines;
    private final ChartContext chartModel;
    private final ChartColorMgr colorMgr;
    private final TwsTextAnnotation annotation;
    private final ChartMarkerState markerState;
    private final ChartPlot axisMapper;
    private final Rectangle2D bounds = new Rectangle2D.Double();
    /**
     * One bounds entry per line, sized once from the split text.
     */
    private final Rectangle2D[] lineBounds;
    private final Point2D anchor = new Point2D.Double();
    private double boxPadding;

    public TextAnnotation(TwsTextAnnotation annotation, ChartColorMgr colorMgr, ChartContext chartModel, ChartPlot axisMapper, ChartMarkerState markerState) {
        this.annotation = annotation;
        this.chartModel = chartModel;
        this.colorMgr = colorMgr;
        this.axisMapper = axisMapper;
        this.markerState = markerState;
        // The text is split only here, so later changes to the annotation's text are not picked up
        // by this instance.
        this.lines = this.annotation.getText().split("\n");
        this.lineBounds = new Rectangle2D[lines.length];
    }

    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        layoutText(g2, plot, dataArea);
        drawBackground(g2);
        drawBorder(g2);
        drawText(g2);
    }

    private void layoutText(Graphics2D g2, XYPlot plot, Rectangle2D dataArea) {
        double x = axisMapper.valueToJava2D(annotation.getX(), dataArea, plot);
        double y = axisMapper.toJava2DDomain(annotation.getY(), dataArea, plot);
        g2.setFont(annotation.getFont());
        FontMetrics metrics = g2.getFontMetrics();
        double height = 0;
        double width = 0;
        for (int i = 0; i < lines.length; i++) {
            lineBounds[i] = metrics.getStringBounds(lines[i], g2);
            height += lineBounds[i].getHeight();
            if (lineBounds[i].getWidth() > width) width = lineBounds[i].getWidth();
        }
        // Padding grows by half the border width, rounded up. For example, a line width of 3 gives
        // 2 + 2 = 4.
        boxPadding = PADDING + Math.ceil(annotation.getLineWidth() / 2.);
        // The annotation point is the bottom-left of the text block. The box extends up by the
        // total line height and right by the widest line, with padding added on every side.
        bounds.setRect(x - boxPadding, y - height - boxPadding, width + 2*boxPadding, height + 2*boxPadding);
        // The anchor sits one max descent above the text block's top, and drawText adds each
        // line's height to reach that line's baseline.
        anchor.setLocation(x, y - height - metrics.getMaxDescent());
        double xx = axisMapper.valueFromJava2D(bounds.getMaxX(), dataArea, plot);
        double yy = axisMapper.toDomainValue(bounds.getMinY(), dataArea, plot);
        // The top-right corner is converted back to data units with the inverse of the mappings
        // used for the annotation point.
        annotation.setTopRight(new Point2D.Double(xx, yy));
    }

    private void drawText(Graphics2D g2) {
        // Temporary markers get neither text nor background; only a border is drawn for them.
        if (markerState == ChartMarkerState.TEMPORARY) return;
        g2.setPaint(markerState.color(annotation, colorMgr, chartModel));
        int x = (int)anchor.getX();
        double y = anchor.getY();
        for (int i = 0; i < lines.length; i++) {
            y += lineBounds[i].getHeight();
            g2.drawString(lines[i], x, (int)y);
        }
    }

    private void drawBackground(Graphics2D g2) {
        if (markerState == ChartMarkerState.TEMPORARY) return;
        if (annotation.getBackground() != null) {
            g2.setPaint(markerState.color(annotation.getBackground(), colorMgr, chartModel));
            g2.fill(bounds);
        }
    }

    private void drawBorder(Graphics2D g2) {
        if (annotation.isBorderVisible()) {
            g2.setStroke(markerState.stroke(annotation));
            g2.setPaint(markerState.color(annotation.getBorderColor(), colorMgr, chartModel));
            g2.draw(bounds);
        }
        else if (markerState == ChartMarkerState.TEMPORARY) {
            g2.setStroke(markerState.stroke(annotation));
            g2.setPaint(markerState.color(annotation.getBorderColor(), colorMgr, chartModel));
            g2.draw(bounds);
        }
    }

    /** The chart redraws its annotations itself; no change is told to listeners. */
    public void addChangeListener(AnnotationChangeListener listener) {
    }

    public void removeChangeListener(AnnotationChangeListener listener) {
    }
}
