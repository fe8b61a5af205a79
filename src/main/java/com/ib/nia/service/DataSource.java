package com.ib.nia.service;

import com.ib.nia.model.data.BulkData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jfree.data.Range;

/**
 * A volatility curve as it comes from the model: its current and previous points, the underlying
 * price it refers to, and its record in the history DB.
 */
public interface DataSource {

	BulkData getCurrent();

	BulkData getPrevious();

	double getUnderlyingRef();

	/** The record of the curve in the history DB, or null. */
	DbRecord getRecord();

	/** The strikes of the current curve, in order. */
	default List<BigDecimal> getStrikes() {
		List<BigDecimal> strikes = new ArrayList<BigDecimal>();
		BulkData current = getCurrent();
		if (current != null) {
			// With no current curve the list is empty.
			for (int i = 0; i < current.size(); i++)
				strikes.add(current.getKey(i));
		}
		return strikes;
	}

	/** The volatility of the current curve at the strike; NaN when the curve has no such strike. */
	default double getVolatility(double strike) {
		BulkData current = getCurrent();
		if (current != null) {
			for (int i = 0; i < current.size(); i++) {
				// The strike must match exactly as a double: 100.5 is found only if the key's
				// doubleValue is exactly 100.5. The first match wins.
				if (current.getKey(i).doubleValue() == strike)
					return current.getPoint(i).getVolatility();
			}
		}
		// NaN is returned both when there is no curve and when the strike is unknown.
		return Double.NaN;
	}

	/** The time of the latest point of the current curve; 0 when none is known. */
	default long getTime() {
		// A missing curve, or one without points, gives 0.
		long time = 0L;
		BulkData current = getCurrent();
		if (current != null) {
			for (int i = 0; i < current.size(); i++)
				time = Math.max(time, current.getPoint(i).getTime());
		}
		return time;
	}

	/** When the curve was last updated. */
	default long getLastUpdate() {
		return getTime();
	}

	/** The underlying price the curve refers to. */
	default double getReferencePrice() {
		return getUnderlyingRef();
	}

	/** The lowest and highest strike of the current curve, or null when it has none. */
	default Range getStrikeRange() {
		List<BigDecimal> strikes = getStrikes();
		// With no strikes the result is null, not an empty range.
		if (strikes.isEmpty())
			return null;
		// Starting at the infinities lets the first strike set both ends. Strikes 90, 110 and 100
		// give Range(90, 110).
		double low = Double.POSITIVE_INFINITY;
		double high = Double.NEGATIVE_INFINITY;
		for (BigDecimal strike : strikes) {
			low = Math.min(low, strike.doubleValue());
			high = Math.max(high, strike.doubleValue());
		}
		return new Range(low, high);
	}
}
