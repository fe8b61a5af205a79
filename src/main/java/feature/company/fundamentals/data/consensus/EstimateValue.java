package feature.company.fundamentals.data.consensus;

/**
 * A value of an estimate as it stood at one date: CURR for the current one, 1WA for one week ago,
 * 2MA for two months ago and so on.
 */
public class EstimateValue {
	private final String period;
	private final String value;

	public EstimateValue(String period, String value) {
		this.period = period;
		this.value = value;
	}

	public String getPeriod() {
		return period;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Joins period and value with a colon, e.g. "CURR:1.25"; a null part shows as "null".
		return period + ":" + value;
	}
}
