package com.ib.chart.charting.geom;

import java.util.Comparator;

/**
 * comparator for sorting active nodes set
 *
 */
class EdgeComparator implements Comparator {

	private final boolean yFirst;
	private final boolean reverse;
	
 	/**
 	 * reverse is used only in intersection mode, where it changes how touching ranges are handled.
 	 */
 	public EdgeComparator(final boolean yFirst, final boolean reverse) {
		this.yFirst = yFirst;
		this.reverse = reverse;
	}

 	/**
	  * If yFirst, orders by start Y, then end Y, then index.
	  * Otherwise returns 0 if the Y ranges of the edges intersect; if they don't, a negative number when left lies
	  * before right by Y and a positive number when it lies after.
	  */
	public int compareEdges(IndexedRecEdge left, IndexedRecEdge right) {
		if (left == right) {
			return 0;
		}
		if (left == null) {
			return -1;
		}
		if (right == null) {
			return 1;
		}
		if (yFirst) {
			// we'll first compare by Y, in order to place the edges that are earlier by Y in active list earlier
			double ys = (left.edgeLine.getY1() - right.edgeLine.getY1());
			ys = (ys == 0 ? left.edgeLine.getY2() - right.edgeLine.getY2() : ys);
			// The index breaks ties, so two different edges with the same Y range never compare
			// equal in this mode.
			ys = ys == 0 ? (left.index - right.index) : ys;
			return (int)Math.signum(ys);
		}
		// diff is the Y overlap length: negative means the ranges are disjoint and zero means they
		// only touch.
		double diff = Math.min(left.edgeLine.getY2() - right.edgeLine.getY1(), right.edgeLine.getY2() - left.edgeLine.getY1());
		/*
		 * d = 0: rects intersect
		 */
		int res = reverse ? Math.min(0, (int)Math.signum(diff)) : Math.min(0, (int)Math.signum(Math.signum(diff) - 0.5));
		if (res == 0) {
			return 0;
		}
		return left.edgeLine.getY2() <= right.edgeLine.getY1() ? -1 : 1;
	}

	public int compare(Object o1, Object o2) {
		return compareEdges((IndexedRecEdge)o1, (IndexedRecEdge)o2);
	}	
}
