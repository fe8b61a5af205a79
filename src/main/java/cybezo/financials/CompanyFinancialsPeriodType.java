package cybezo.financials;

/**
 * Whether a period is a fiscal year or a quarter.
 */
public enum CompanyFinancialsPeriodType {
    /**
     * FiscalDate defaults to YEAR; Connection links the periods of each type separately.
     */
    YEAR,
    QUARTER
}
