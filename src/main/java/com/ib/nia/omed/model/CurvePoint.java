package com.ib.nia.omed.model;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.VolatilityCalculator;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

/**
 * A quoted point of a volatility curve at one strike: when it was taken, the volatility and its
 * spread in the curve's unit, and the price method it was computed from.
 */
public class CurvePoint {
	private final long time;
	private double spread;
	private VolUnit unit;
	private double value;
	private final PreferPriceMethod method;

	public CurvePoint(long time, double spread, VolUnit unit, double value, PreferPriceMethod method) {
		this.time = time;
		this.spread = spread;
		this.unit = unit;
		this.value = value;
		this.method = method;
	}

	/**
	 * time and method are final, so their getters need no lock.
	 */
	public long getTime() {
		return time;
	}

	public synchronized double getValue() {
		return value;
	}

	/** The spread of the volatility, or null when none is known. */
	public synchronized Double getSpread() {
		// NaN marks a missing spread.
		return Double.isNaN(spread) ? null : Double.valueOf(spread);
	}

	/** The volatility of the point. */
	public synchronized double getVolatility() {
		return value;
	}

	/** The volatility figure of the quote's price interval. */
	public synchronized double getPrice() {
		// The raw spread, NaN included, unlike getSpread.
		return spread;
	}

	public synchronized VolUnit getUnit() {
		return unit;
	}

	/**
	 * Same value as getPriceMethod.
	 */
	public PreferPriceMethod getMethod() {
		return method;
	}

	public PreferPriceMethod getPriceMethod() {
		return method;
	}

	/** Converts the volatility and its spread into another unit. */
	public synchronized void applyVolUnit(VolUnit newUnit) {
		// Both conversions read the old unit, so the unit must be replaced last.
		value = VolatilityCalculator.convert(value, unit, newUnit);
		spread = VolatilityCalculator.convert(spread, unit, newUnit);
		unit = newUnit;
	}
}
