package cybezo.financials;

/**
 * A period of the company financials as listed by the summary table.
 */
public class CompanyFinancialsPeriod extends BulkQuery {
}
