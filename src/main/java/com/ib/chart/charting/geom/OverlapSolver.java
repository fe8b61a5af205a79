package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jutils.FxTraderCellKind;

import org.jfree.ui.RectangleEdge;

/**
 * Finds every pair of overlapping rectangles by sweeping their vertical edges along X and keeping
 * an active set ordered by Y.
 */
public class OverlapSolver implements Runnable {

	private final Rectangle2D[] rects;
	private boolean ascending;
	private OverlapMap result;
		
	/**
	 * @param removeInvalid - whether to check input rectangle set for invalid or negatively-sized rectangles.
	 * If true, invalid rectangles will be removed from input set. Negative width or height will be corrected so as
	 * to actually span negative space
	 */
	public OverlapSolver(final boolean sortX, final boolean removeInvalid, final Rectangle2D[] rects) {
		this.ascending = sortX;
		// Without normalization, rectangles with NaN coordinates or negative sizes go into the
		// sweep unchanged.
		this.rects = removeInvalid ? normalize(rects) : rects; 
	}

	/**
	 * @param removeInvalid - whether to check input rectangle set for invalid or negatively-sized rectangles.
	 * If true, invalid rectangles will be removed from input set. Negative width or height will be corrected so as
	 * to actually span negative space
	 */
	public OverlapSolver(final boolean sortX, final boolean removeInvalid, final Collection rects) {
		this(sortX, removeInvalid, (Rectangle2D[])rects.toArray(new Rectangle2D[rects.size()]));
	}
	
	private boolean isInvalid(final Rectangle2D r) {
		return Double.isNaN(r.getY()) || Double.isNaN(r.getX()) || Double.isNaN(r.getWidth()) || Double.isNaN(r.getHeight());
	}
	
	/**
	 * Changes rectangles with negative sizes to rectangles that span those dimensions instead.
	 * removes invalid elements in the process.
	 */
	protected Rectangle2D[] normalize(final Rectangle2D[] rects) {
		// Null or empty input comes back as the same reference.
		if ((rects == null) || (rects.length <= 0)) {
			return rects;
		}
		
		// Rectangles with negative size are fixed in place, so the caller's objects are changed
		// even when the array itself is returned.
		final List list = new ArrayList(Arrays.asList(rects));
		for (Iterator it = list.iterator(); it.hasNext();) {
			final Rectangle2D r = (Rectangle2D) it.next();
			if (isInvalid(r)) {
				it.remove();
				continue;
			}
			if (r.getWidth() < 0) {
				final double width = Math.abs(r.getWidth());
				// Width -5 at x=10 becomes x=5, width 5, so the rectangle spans the same interval.
				r.setRect(r.getX() - width, r.getY(), width, r.getHeight());
			}
			if (r.getHeight() < 0) {
				final double height = Math.abs(r.getHeight());
				r.setRect(r.getX(), r.getY() - height, r.getWidth(), height);
			}
		}
		
		// A new array is built only if something was removed; otherwise the original array is
		// returned.
		if (rects.length > list.size()) {
			return (Rectangle2D[])list.toArray(new Rectangle2D[list.size()]);
		}
		
		return rects;		
	}

	public void run() {
		// make edges array
		final IndexedRecEdge[] edges = new IndexedRecEdge[rects.length * 2];
		final RectangleEdge[] curves = {RectangleEdge.LEFT, RectangleEdge.RIGHT};
		{
			int i = 0;
			for (Rectangle2D rect: rects) {
				// set the starting and ending edges of this rectangle
				edges[i * 2] = new IndexedRecEdge(i, rect, curves[0]);
				edges[i * 2 + 1] = new IndexedRecEdge(i, rect, curves[1]);
				i++;
			}
		}

		// Edges are ordered by X; on equal X the LEFT/RIGHT tie-break decides whether touching
		// rectangles count as overlapping.
		Arrays.sort(edges, new RecEdgeComparator(false, ascending));

		final List activeSet = new ArrayList();
		final EdgeComparator sorter = new EdgeComparator(false, ascending); // don't care about Y when searching for intersections
		final EdgeComparator finder = new EdgeComparator(true, ascending); // when inserting or removing, use Y edges order plus index as sorting criteria
		
		// Plane-sweep algorithm
		final OverlapMap map = new OverlapMap();
		for (IndexedRecEdge edge: edges) {
			if (edge.edge == RectangleEdge.LEFT) {
				// this curve starts a rectangle
				int pos = Collections.binarySearch(activeSet, edge, sorter);
				/* if pos >= 0, then current edge intersects with some edges of the active set:
				 * record the overlaps with all of them
				 */			
				if (pos >= 0) {
					// record the found edge and the rest of those edges that intersect current edge
					Rectangle2D neighbor = ((IndexedRecEdge)activeSet.get(pos)).rectangle;
					map.addOverlap(edge.rectangle, new Rectangle2D[]{neighbor});
					for (Iterator it = FxTraderCellKind.findEqualNeighbors(pos, edge, sorter, activeSet).iterator(); it.hasNext();) {
						final IndexedRecEdge fe = (IndexedRecEdge)it.next();
						neighbor = fe.rectangle;
						map.addOverlap(edge.rectangle, new Rectangle2D[]{neighbor});
					}
				}
				// The finder gives a strict order by Y and then index, so the miss position is a
				// valid insertion point and removal finds exactly this edge.
				pos = Collections.binarySearch(activeSet, edge, finder);
				activeSet.add(-(pos+1), edge);
			} else {
				// The finder stays consistent only if the edge's rectangle has not changed since
				// its LEFT edge was inserted.
				activeSet.remove(Collections.binarySearch(activeSet, edge, finder));
			}
		}
		// The result stays null until run completes.
		result = map;
	}
	
	public OverlapMap getResult() {
		return result;
	}
	
	public static OverlapMap solve(final boolean leftToRight, final Rectangle2D[] rects) {
		return solve(leftToRight, true, rects);
	}

	/**
	 * The normalize flag is the constructor's removeInvalid option.
	 */
	public static OverlapMap solve(final boolean leftToRight, final boolean normalize, final Rectangle2D[] rects) {
		final OverlapSolver solver = new OverlapSolver(leftToRight, normalize, rects);
		solver.run();
		return solver.getResult();
	}
	
	public static OverlapMap solve(final boolean leftToRight, final Collection rects) {
		return solve(leftToRight, true, rects);
	}

	public static OverlapMap solve(final boolean leftToRight, final boolean normalize, final Collection rects) {
		return solve(leftToRight, normalize, (Rectangle2D[])rects.toArray(new Rectangle2D[rects.size()]));
	}
	
}
