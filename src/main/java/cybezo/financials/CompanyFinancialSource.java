package cybezo.financials;

/**
 * The provider a financial figure comes from.
 */
public enum CompanyFinancialSource {
    /**
     * Listed first, so NULL has ordinal 0.
     */
    NULL,
    REUTERS,
    MORNINGSTAR
}
