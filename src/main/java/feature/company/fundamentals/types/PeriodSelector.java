package feature.company.fundamentals.types;

/**
 * The field that picks the period (annual or interim) a financials page shows. The first commit names only the field
 * (DataStatus.DEFAULT_SELECTORS), not its items.
 */
final class PeriodSelector extends EmptySelector {
	/**
	 * The single instance; it offers no items, so any picker built on it stays empty.
	 */
	static final ItemField SELECTOR = new PeriodSelector();

	private PeriodSelector() {
		super("period");
	}
}
