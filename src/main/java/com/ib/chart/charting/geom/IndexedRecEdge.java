package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

/**
 * A rectangle side that also keeps the position of its rectangle in the solver's input, so edges
 * of equal coordinates still sort in a fixed order.
 */
class IndexedRecEdge extends RecEdge {
	/**
	 * Breaks ties between edges of equal coordinate; both edges of one rectangle share the index.
	 */
	final int index;

	IndexedRecEdge(final int index, final Rectangle2D rectangle, final RectangleEdge edge) {
		super(rectangle, edge);
		this.index = index;
	}
}
