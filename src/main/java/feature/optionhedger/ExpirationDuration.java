package feature.optionhedger;

/**
 * How far out the hedger rolls: to the weekly, monthly or quarterly expiry.
 */
public enum ExpirationDuration {
	/**
	 * Declared from shortest to longest, so reordering changes ordinal() and compareTo.
	 */
	WEEKLY,
	MONTHLY,
	QUARTERLY
}
