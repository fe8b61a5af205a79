/*
 * Records which rectangles overlap which, as a map from each rectangle to the set of rectangles it
 * overlaps. addOverlap stores both directions, and a running pair count is kept in step with every
 * set change made through addOneWay.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OverlapMap {

	/**
	 * Keys and set members are hashed by Rectangle2D equals and hashCode, so rectangles with equal
	 * geometry share one entry.
	 */
	private Map overlaps = new HashMap();
	/**
	 * Sum of all set sizes, so an overlap added both ways counts twice.
	 */
	private int pairCount;
	
	public void addOverlap(final Rectangle2D a, final Rectangle2D[] b) {
		addOneWay(a, b);
		for (Rectangle2D r: b) {
			addOneWay(r, new Rectangle2D[]{a});
		}
	}

	public void addOverlap(final Rectangle2D a, final Collection b) {
		addOverlap(a, (Rectangle2D[]) b.toArray(new Rectangle2D[b.size()]));
	}

	public void addOneWay(final Rectangle2D a, final Rectangle2D[] b) {
		Set set = (Set)overlaps.get(a);
		set = set != null ? set : new HashSet();
		// Subtracting the old size and adding the new one counts only members that are really new.
		// Example: a set of 2 that gains {x, an existing member} grows to 3, so pairCount rises by
		// 1.
		pairCount -= set.size(); // drop current size
		List lb = Arrays.asList(b);
		set.addAll(lb);
		pairCount += set.size(); // add added size
		overlaps.put(a,  set);
	}
	
	public Set getOverlaps(final Rectangle2D a) {
		// Null for a rectangle never added; otherwise the stored set itself, whose direct changes
		// bypass pairCount.
		return (Set)overlaps.get(a);
	}
	
	public boolean isEmpty() {
		return overlaps.isEmpty();
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(super.toString()).append('\n');
		for (Iterator it = overlaps.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			final Rectangle2D key = (Rectangle2D)entry.getKey();
			sb.append(key.toString()).append(" overlaps: \n");
			sb.append(entry.getValue()).append('\n');
		}
		sb.append("\n");
		return sb.toString();
	}

	public int getKeyCount() {
		return overlaps.size();
	}

	public int getPairCount() {
		return pairCount;
	}
}
