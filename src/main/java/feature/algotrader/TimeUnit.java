package feature.algotrader;

import ji18n.Language;

/**
 * The units of a time span chosen in the algo and condition panels: each knows its length, the
 * largest count of it that may be asked for, and its display name.
 */
public enum TimeUnit {
	/**
	 * SECONDS up to 86400 and MINUTES up to 1440 each reach one day.
	 */
	SECONDS("Seconds", 1L, 86400),
	MINUTES("Minutes", 60L, 1440),
	HOURS("Hours", 3600L, 720),
	DAYS("Days", 86400L, 365),
	WEEKS("Weeks", 7L * 86400L, 52),
	/**
	 * Months count 30 days and years 365 days, so these are fixed lengths, not calendar ones.
	 */
	MONTHS("Months", 30L * 86400L, 12),
	YEARS("Years", 365L * 86400L, 10);

	private final String key;
	private final long seconds;
	private final int maxQuantity;

	TimeUnit(String key, long seconds, int maxQuantity) {
		this.key = key;
		this.seconds = seconds;
		this.maxQuantity = maxQuantity;
	}

	public long durationInSeconds() {
		return seconds;
	}

	public long durationInMillis() {
		// For example, WEEKS gives 7 * 86400 * 1000 = 604800000 ms.
		return seconds * 1000L;
	}

	public int maxQuantity() {
		return maxQuantity;
	}

	public String text() {
		return Language.getText(key);
	}

	/** The unit whose length is the given number of milliseconds; SECONDS when none is. */
	public static TimeUnit getFromDuration(long millis) {
		TimeUnit[] units = values();
		for (int i = 0; i < units.length; i++) {
			// Only exact matches count, so 90000 ms matches no unit and falls back to SECONDS.
			if (units[i].durationInMillis() == millis) {
				return units[i];
			}
		}
		return SECONDS;
	}

	@Override
	public String toString() {
		return text();
	}
}
