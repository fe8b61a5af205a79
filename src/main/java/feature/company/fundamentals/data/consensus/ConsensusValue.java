package feature.company.fundamentals.data.consensus;

/**
 * The actual value that a company reported for one fiscal period.
 */
public class ConsensusValue {
	private final String value;

	public ConsensusValue(String value) {
		// The reported value is stored as given; ValueItem trims it first.
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
