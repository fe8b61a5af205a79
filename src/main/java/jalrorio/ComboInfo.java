package jalrorio;

/**
 * What a combo's prices are given in: its currency.
 */
public class ComboInfo {
	private String currency;

	/**
	 * Leaves the currency null, which means it is not known.
	 */
	public ComboInfo() {
	}

	public ComboInfo(String currency) {
		this.currency = currency;
	}

	/** The currency of the combo; null when not known. */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
