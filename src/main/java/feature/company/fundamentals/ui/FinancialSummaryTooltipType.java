package feature.company.fundamentals.ui;

import cybezo.financials.FinancialEntry;

/**
 * What the tooltip of a financial summary cell tells; NULL cells have none.
 */
enum FinancialSummaryTooltipType {
	NULL, REVENUE, DIVIDENDS, CURRENCY_MISMATCH, CURRENCY_CONVERSION, CURRENCY_CONVERSION_ERROR, FISCAL_PERIOD_CHANGE;

	/**
	 * @return true when the cell's value is marked as one with a note: a currency or fiscal period
	 *         note, for an entry that is there
	 */
	boolean showTooltipIndicator(FinancialEntry entry) {
		// Revenue and dividend tooltips carry no marker; a missing entry never gets one, whatever
		// the type.
		return this != NULL && this != REVENUE && this != DIVIDENDS && FinancialEntry.isPresent(entry);
	}
}
