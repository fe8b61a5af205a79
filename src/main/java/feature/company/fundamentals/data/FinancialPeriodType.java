package feature.company.fundamentals.data;

/**
 * The periods a financial summary shows a row for: the fiscal year and its four quarters.
 */
public enum FinancialPeriodType {
	ANNUAL, Q1, Q2, Q3, Q4
}
