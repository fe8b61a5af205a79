package com.ib.chart.charting.geom;

import java.util.Comparator;

import org.jfree.ui.RectangleEdge;

/**
 * Comparator for use with RecEdge objects. Sort order is based on edge X coordinate
 * (or edge Y coordinate if horizontalFirst), then by RectangleEdge type 
 *
 */
public class RecEdgeComparator implements Comparator {

	protected final boolean horizontalFirst;
	protected final boolean reverse;
	
 	public RecEdgeComparator(final boolean horizontalEdgesFirst, final boolean reverse) {
		this.horizontalFirst = horizontalEdgesFirst;
		this.reverse = reverse;
	}

	/**
	 * Compares by edge coordinate; on a tie, edges of the same type are equal, otherwise
	 * a BOTTOM (or LEFT) edge of r1 gives 1, or -1 if reverse, and any other type the opposite sign
	 * (two edges of which neither is BOTTOM, or LEFT, are equal)
	 */
	public int compareEdges(final RecEdge r1, final RecEdge r2) {
		// reverse affects only the tie-break on equal coordinate, not the direction of the
		// coordinate order.
		final int reverseSign = reverse ? -1 : 1;
		if (r1 == r2) {
			return 0;
		}
		if (r1 == null) {
			return -1;
		}
		if (r2 == null) {
			return 1;
		}
		if (horizontalFirst) {
			int rc = (int)Math.signum(r1.edgeLine.getY1() - r2.edgeLine.getY1());
			if (rc == 0) {
				if (r1.edge == r2.edge) {
					return 0;
				} else if (r1.edge == RectangleEdge.BOTTOM) {
					return reverseSign;
				} else if (r2.edge == RectangleEdge.BOTTOM) {
					return -reverseSign;
				} else {
					return 0;
				}
			}
			return rc;
		}
		// default
		int rc = (int)Math.signum(r1.edgeLine.getX1() - r2.edgeLine.getX1());
		if (rc == 0) {
			if (r1.edge == r2.edge) {
				return 0;
			} else if (r1.edge == RectangleEdge.LEFT) {
				return reverseSign;
			} else if (r2.edge == RectangleEdge.LEFT) {
				return -reverseSign;
			} else {
				return 0;
			}
		}
		return rc;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareEdges((RecEdge)o1, (RecEdge)o2);
	}
	
}
