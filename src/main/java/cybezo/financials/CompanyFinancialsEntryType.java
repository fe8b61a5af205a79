package cybezo.financials;

/**
 * The kinds of figure kept per period.
 */
public enum CompanyFinancialsEntryType {
    /**
     * Connection walks all of these values, NULL included, when it links and completes periods.
     */
    NULL,
    STOCK_PRICE,
    EPS,
    REVENUE,
    DIVIDEND,
    CASH_FLOW
}
