package com.ib.jolt.ref;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * Converts volatility figures between units, as {@code VolatilityCalculator} does.
 */
public final class VolConverter {

	private VolConverter() {
	}

	public static double convert(double value, VolUnit from, VolUnit to) {
		// Delegates so that both classes always give the same conversion.
		return VolatilityCalculator.convert(value, from, to);
	}
}
