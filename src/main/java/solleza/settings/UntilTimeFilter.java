package solleza.settings;

class UntilTimeFilter implements TimeFilter {
	final long threshold;
	UntilTimeFilter(long threshold) {
		this.threshold = threshold;
	}

	// returns true when the length of the data is at or beyond the threshold.
	public boolean isAtOrAfter(TimePeriodData atom) {
		// The interval's length takes precedence over the period's. Reaching the threshold exactly
		// counts as reached.
		long date = atom.hasInterval() ?
				atom.getInterval().getMillis() :
				atom.getPeriod().getMillis();
		return Long.compare(date, threshold) >= 0;
	}
}
