package com.ib.nia.model.data;

import com.ib.nia.model.data.ModelVolatility.VolSource;

/**
 * The volatility a price was computed with: its value, where it comes from and when it was taken.
 */
public class VolatilityInfo extends VolatilityEntry {

	/**
	 * Adds nothing to the entry; the type marks the volatility a mark price was computed with.
	 */
	public VolatilityInfo(double value, VolSource source, long timestamp) {
		super(value, source, timestamp);
	}
}
