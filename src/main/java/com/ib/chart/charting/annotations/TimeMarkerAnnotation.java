package com.ib.chart.charting.annotations;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * Marks a moment of an order on the time axis (its submission "S", its first trade "F"): a short
 * tick at the bottom of the plot with the letter above it, and the full text as its tooltip. A
 * marker flagged as crowded (close to another one) draws its letter one line higher.
 */
public class TimeMarkerAnnotation extends AbstractXYAnnotation {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.BOLD, 10);
    /**
     * Length of the tick mark, in pixels.
     */
    private static final int TICK = 6;

    private final XYPlot plot;
    private final String label;
    private final long time;
    private final boolean crowded;
    private final Color color;

    public TimeMarkerAnnotation(XYPlot plot, String label, String toolTip, long time, boolean crowded, Color color) {
        this.plot = plot;
        this.label = label;
        this.time = time;
        this.crowded = crowded;
        this.color = color;
        setToolTipText(toolTip);
    }

    public XYPlot getPlot() {
        return plot;
    }

    public long getTime() {
        return time;
    }

    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis,
            int rendererIndex, PlotRenderingInfo info) {
        // A time outside the visible range draws nothing and adds no entity, so it also shows no
        // tooltip.
        if (!domainAxis.getRange().contains(time))
            return;
        RectangleEdge edge = plot.getDomainAxisEdge();
        double x = domainAxis.valueToJava2D(time, dataArea, edge);
        boolean vertical = plot.getOrientation() == PlotOrientation.VERTICAL;
        // The domain axis runs along the bottom in vertical orientation. In horizontal orientation
        // it runs along the left edge, so the marker starts at the minimum x.
        double bottom = vertical ? dataArea.getMaxY() : dataArea.getMinX();
        g2.setPaint(color);
        g2.setStroke(new BasicStroke(1.0f));
        g2.setFont(FONT);
        FontMetrics fm = g2.getFontMetrics();
        // A crowded marker moves its letter one font height further out.
        int lines = crowded ? 2 : 1;
        if (vertical) {
            g2.draw(new Line2D.Double(x, bottom, x, bottom - TICK));
            double textWidth = fm.stringWidth(label);
            float tx = (float) (x - textWidth / 2);
            // This is the text baseline. For example, a bottom of 300, a font height of 13 and a
            // crowded marker give 300 - 6 - 2 - 13 = 279.
            float ty = (float) (bottom - TICK - 2 - (lines - 1) * fm.getHeight());
            g2.drawString(label, tx, ty);
            // The hover area starts at the top of the text and reaches down across the tick.
            Rectangle2D hot = new Rectangle2D.Double(tx, ty - fm.getAscent(), textWidth, fm.getHeight() + TICK);
            addEntity(info, hot, rendererIndex, getToolTipText(), getURL());
        } else {
            // In horizontal orientation, the tick points right from the left edge.
            g2.draw(new Line2D.Double(bottom, x, bottom + TICK, x));
            float tx = (float) (bottom + TICK + 2 + (lines - 1) * fm.getHeight());
            // Half the ascent below x puts the letter roughly centred on the time.
            float ty = (float) (x + fm.getAscent() / 2.0);
            g2.drawString(label, tx, ty);
            // The area starts at the edge. When crowded, it is widened by a second label width to
            // cover the shifted letter.
            Rectangle2D hot = new Rectangle2D.Double(bottom, x - fm.getHeight() / 2.0, TICK + 2 + lines * fm.stringWidth(label), fm.getHeight());
            addEntity(info, hot, rendererIndex, getToolTipText(), getURL());
        }
    }
}
