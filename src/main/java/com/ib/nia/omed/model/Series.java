package com.ib.nia.omed.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The quoted points of one price method of a volatility curve, ordered by strike; the chart reads
 * them by index.
 */
public class Series {
	/**
	 * Keyed by BigDecimal strike and ordered by compareTo, so 1.0 and 1.00 are one strike and
	 * iteration runs by ascending strike.
	 */
	private final TreeMap points = new TreeMap();
	private List strikes = new ArrayList();
	private List values = new ArrayList();

	/** Adds or replaces the point of a strike. */
	public synchronized void put(BigDecimal strike, CurvePoint point) {
		points.put(strike, point);
		// Every put rebuilds both lists, which costs time in the number of points.
		update();
	}

	public synchronized void clear() {
		points.clear();
		update();
	}

	/** Rebuilds the indexed view of the points, in strike order. */
	public synchronized void update() {
		List newStrikes = new ArrayList(points.size());
		List newValues = new ArrayList(points.size());
		for (Object o : points.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			newStrikes.add(Double.valueOf(((BigDecimal) e.getKey()).doubleValue()));
			newValues.add(e.getValue());
		}
		// Both lists are swapped in whole, so index i of strikes and of values always names the
		// same point.
		strikes = newStrikes;
		values = newValues;
	}

	public synchronized int getSize() {
		return values.size();
	}

	/** The strike of the item. */
	public synchronized Double getPrice(int item) {
		// An item out of range throws IndexOutOfBoundsException.
		return (Double) strikes.get(item);
	}

	public synchronized CurvePoint getPoint(int item) {
		return (CurvePoint) values.get(item);
	}
}
