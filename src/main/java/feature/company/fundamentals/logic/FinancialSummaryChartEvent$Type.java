package feature.company.fundamentals.logic;

/**
 * What changed in the financial summary chart.
 */
public enum FinancialSummaryChartEvent$Type {
	/**
	 * Declaration order fixes each constant's ordinal, so a new constant added last shifts none.
	 */
	DATA_CHANGED, LAYOUT_CHANGED, MARKET_DATA_PERMISSIONS
}
