package feature.company.fundamentals.data;

/**
 * The periods a financial summary shows a row for: the fiscal year and its four quarters.
 */
public enum FinancialPeriodType {
	ANNUAL, Q1, Q2, Q3, Q4;

	/** @return the place of the period in the fiscal year: 0 for the year, 1 to 4 for quarters */
	public int seqNum() {
		// Follows declaration order, so reordering the constants changes these numbers.
		return ordinal();
	}
}
