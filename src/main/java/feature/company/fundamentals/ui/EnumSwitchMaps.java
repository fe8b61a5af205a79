package feature.company.fundamentals.ui;

/**
 * Case numbers of the financial summary tooltip switch: revenue (1), dividends (2), the name and
 * currency of a mismatch (3), the summary of converted values (4), the related values of a failed
 * conversion (5) and the help of a fiscal period change (6); NULL has none.
 */
class EnumSwitchMaps {
	/**
	 * Indexed by ordinal and sized from values(), so a new constant still fits; constants not
	 * listed, NULL here, keep 0, which matches no case.
	 */
	static final int[] TOOLTIP_TYPE = new int[FinancialSummaryTooltipType.values().length];

	static {
		TOOLTIP_TYPE[FinancialSummaryTooltipType.REVENUE.ordinal()] = 1;
		TOOLTIP_TYPE[FinancialSummaryTooltipType.DIVIDENDS.ordinal()] = 2;
		TOOLTIP_TYPE[FinancialSummaryTooltipType.CURRENCY_MISMATCH.ordinal()] = 3;
		TOOLTIP_TYPE[FinancialSummaryTooltipType.CURRENCY_CONVERSION.ordinal()] = 4;
		TOOLTIP_TYPE[FinancialSummaryTooltipType.CURRENCY_CONVERSION_ERROR.ordinal()] = 5;
		TOOLTIP_TYPE[FinancialSummaryTooltipType.FISCAL_PERIOD_CHANGE.ordinal()] = 6;
	}
}
