package solleza.settings;

import solleza.data.DurationParser;

import jutils.StringUtils;

/**
 * An amount of time, preferably using one unit.
 */
public abstract class TimeInterval
{
    TimeInterval() { }

    public abstract int getKind();
    public abstract String getName();
    public abstract boolean isCalendar();
    public abstract String getPluralName();
	public abstract long getMillis();

	/** Same as getMillis. */
	public long getDurationMs() {
		return getMillis();
	}
    public abstract DurationParser getUnit();
	@Override
    public abstract String toString();
	public boolean isSnapping() {
		return true;
	}
	/**
	 * How many of this interval fit into the span the unit gives for it
	 */
	public int countPer(boolean filler) {
		return (int) (getUnit().spanMillis(getMillis(), filler)
				/ getMillis());
	}

	public long floorTo(long tickMillis) {
		// Only implemented up to one day
		if (getMillis() <= 86400000L)
			return tickMillis - tickMillis % getMillis();
		StringUtils.reportError("Not implemented for " + this);
		return Long.MAX_VALUE;
	}

	public final long ceilTo(long tickMillis) {
		long floor = floorTo(tickMillis);
		// A tick already on a boundary is kept; otherwise it moves to the next boundary.
		return floor >= tickMillis
				? floor
				: floor + getMillis();
	}

	/**
	 * Whether this is between the supplied candle sizes
	 * @return true iff from is not longer than this and this is shorter than to
	 */
	public final boolean isBetween(
			TimeInterval from,
			TimeInterval to) {
		return (from.getMillis() <= getMillis()
				&& getMillis() < to.getMillis());
	}
	/**
	 * @return whether this is shorter than one day
	 */
	public final boolean isSubDaily() {
		return getMillis() < 86400000L;
	}
	/**
	 * @return whether this is longer than one day
	 */
	public boolean isMultiDay() {
		return getMillis() > 86400000L;
	}
}
