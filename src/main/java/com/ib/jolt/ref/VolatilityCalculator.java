package com.ib.jolt.ref;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * A volatility figure in its unit, and the conversion of figures between units.
 */
public class VolatilityCalculator {
	private final double value;
	private final VolUnit unit;

	public VolatilityCalculator(double value, VolUnit unit) {
		this.value = value;
		this.unit = unit;
	}

	public double getValue() {
		return value;
	}

	public VolUnit getUnit() {
		return unit;
	}

	/** The figure in another unit. */
	public double getValue(VolUnit target) {
		return convert(value, unit, target);
	}

	/** Converts a figure quoted per {@code from} into one quoted per {@code to}. */
	public static double convert(double value, VolUnit from, VolUnit to) {
		// A missing unit, or the same unit on both sides, leaves the figure unchanged.
		if (from == null || to == null || from == to) {
			return value;
		}
		// Cast to double so 1 / 12 is not integer 0. A figure of 0.24 per year becomes 0.24 *
		// sqrt(1 / 12), about 0.0693, per month.
		return value * Math.sqrt((double) from.getPeriodsPerYear() / to.getPeriodsPerYear());
	}

	/** Whether the figure is a usable volatility: a finite number not below zero. */
	public static boolean isValid(double value) {
		// Zero passes as valid.
		return !Double.isNaN(value) && !Double.isInfinite(value) && value >= 0;
	}

	@Override
	public String toString() {
		return value + " " + unit;
	}
}
