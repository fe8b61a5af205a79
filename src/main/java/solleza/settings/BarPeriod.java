package solleza.settings;

import solleza.data.DurationParser;

/**
 * A chart bar size: its code, label, length and unit, and how a time is aligned to a bar start.
 */
abstract class BarPeriod {
	/** The period this one is a multiple of; null for a base period. */
	private final BarPeriod base;

	BarPeriod(BarPeriod base) {
		this.base = base;
	}

	BarPeriod getBase() {
		return base;
	}

	public abstract int getPeriodCode();

	public abstract String getLabel();

	public abstract long getDurationMillis();

	public abstract DurationParser getBarType();

	/** Aligns a time to the start of its week; periods that do not span weeks keep the time. */
	public long alignToWeekStart(long timestamp) {
		return timestamp;
	}

	/** The start of the bar that holds the time. */
	public long alignToBarStart(long timestamp) {
		long millis = getDurationMillis();
		// A length of zero or less leaves the time as it is, which also avoids a modulo by zero.
		// Example: 90000 with one-minute bars gives 60000.
		long start = millis > 0 ? timestamp - (timestamp % millis) : timestamp;
		// Week alignment runs after bar alignment, so an override always receives a bar start.
		return alignToWeekStart(start);
	}
}
