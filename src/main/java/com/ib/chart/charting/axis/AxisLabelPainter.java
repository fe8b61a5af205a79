package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

/**
 * An axis that a plot can ask to paint its tick labels again at a place of its choice.
 */
public interface AxisLabelPainter {

	/** Paints the labels along the edge of the area, at the offset from it. */
	void drawAxis(Graphics2D g2, double offset, Rectangle2D area, RectangleEdge edge);
}
