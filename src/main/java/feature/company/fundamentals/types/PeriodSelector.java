/*
 * Holds the only instance of the "period" selector field, shared through SELECTOR; the private
 * constructor stops any other being made.
 */
package feature.company.fundamentals.types;

/**
 * The field that picks the period (annual or interim) a financials page shows. DataStatus.DEFAULT_SELECTORS names
 * it; it offers no items.
 */
final class PeriodSelector extends EmptySelector {
	static final ItemField SELECTOR = new PeriodSelector();

	private PeriodSelector() {
		super("period");
	}
}
