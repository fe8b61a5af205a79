package feature.company.fundamentals.types;

/**
 * The data types the pages of the fundamentals window read their parsed data by.
 */
public final class DataSection {
	/** The financial statements report. */
	public static final DataStatus FINANCIALS = DataStatus.FIN_STATEMENTS;

	/**
	 * Holds constants only; the private constructor keeps it from being instantiated.
	 */
	private DataSection() {
	}
}
