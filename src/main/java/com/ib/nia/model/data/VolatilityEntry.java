package com.ib.nia.model.data;

import com.ib.nia.model.data.ModelVolatility.VolSource;

/**
 * One volatility value with its source and the time it was taken.
 */
public class VolatilityEntry {
	/**
	 * Stored as given: nothing checks the value for NaN or the source for null.
	 */
	private final double value;
	private final VolSource source;
	private final long timestamp;

	public VolatilityEntry(double value, VolSource source, long timestamp) {
		this.value = value;
		this.source = source;
		this.timestamp = timestamp;
	}

	public double getValue() {
		return value;
	}

	public VolSource getSource() {
		return source;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		// Value, then source, then "@" and the timestamp in one string.
		return value + " " + source + "@" + timestamp;
	}
}
