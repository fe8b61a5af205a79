/*
 * Describes one side of a rectangle as a line segment. A TOP or BOTTOM side becomes a horizontal
 * line across the rectangle's X span, and any other side becomes a vertical line across its Y
 * span. Equality uses the line, the side and the rectangle together.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jutils.StringUtils;

import org.jfree.ui.RectangleEdge;

public class RecEdge {
	public final Rectangle2D rectangle;
	public final java.awt.geom.Line2D.Double edgeLine;
	public final RectangleEdge edge;
	
	public RecEdge(final Rectangle2D rectangle, final RectangleEdge edge) {
		this.rectangle = rectangle;
		this.edge = edge;
		
		final Line2D.Double el;
		
		// Example: for x=2, y=3, width=4, height=5 and LEFT, the else branch gives the line
		// (2,3)-(2,8).
		if (RectangleEdge.isTopOrBottom(edge)) {
			final double y = RectangleEdge.coordinate(rectangle, edge);
			final Point2D.Double e1 = new Point2D.Double(rectangle.getMinX(), y);
			final Point2D.Double e2 = new Point2D.Double(rectangle.getMaxX(), y);
			el = new Line2D.Double(e1, e2);
		} else {
			// LEFT, RIGHT and any other non-horizontal side take this branch.
			final double x = RectangleEdge.coordinate(rectangle, edge);
			final Point2D.Double e1 = new Point2D.Double(x, rectangle.getMinY());
			final Point2D.Double e2 = new Point2D.Double(x, rectangle.getMaxY());
			el = new Line2D.Double(e1, e2);
		}
		// Endpoints run from the min to the max coordinate, so getY1 is the lower end of a
		// vertical edge and getY2 the upper end.
		this.edgeLine = el;
	}

	public int hashCode() {
		return StringUtils.hashCodeOf(new Object[]{edgeLine, edge, rectangle});
	}
	
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// An exact class match is required, so instances of different subclasses are never equal,
		// even when their fields match.
		if (getClass() != o.getClass()) {
			return false;
		}
		final RecEdge e = (RecEdge) o;
		if (edgeLine == null ? e.edgeLine != null : !edgeLine.equals(e.edgeLine)) {
			return false;
		}
		if (edge == null ? e.edge != null : !edge.equals(e.edge)) {
			return false;
		}
		// The rectangle's own equals applies, so for a LabeledRectangle the key must match too.
		if (rectangle == null ? e.rectangle != null : !rectangle.equals(e.rectangle)) {
			return false;
		}
		return true;
	}
	
	public String toString() {
		final StringBuilder sb = new StringBuilder("RecEdge [");
		sb.append("m_edge=").append(edgeLine).append(", ");
		sb.append("m_edgeSpec=").append(edge).append(", ");
		sb.append("m_rectangle=").append(rectangle);
		sb.append("]");
		return sb.toString();
	}
}
