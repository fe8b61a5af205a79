/*
 * Holds the only instance of the "report" selector field, shared through SELECTOR; the private
 * constructor stops any other being made.
 */
package feature.company.fundamentals.types;

/**
 * The field that picks the report (statement) a financials page shows. DataStatus.DEFAULT_SELECTORS names
 * it; it offers no items.
 */
final class ReportSelector extends EmptySelector {
	static final ItemField SELECTOR = new ReportSelector();

	private ReportSelector() {
		super("report");
	}
}
