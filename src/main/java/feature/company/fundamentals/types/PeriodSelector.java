package feature.company.fundamentals.types;

/**
 * The field that picks the period (annual or interim) a financials page shows. The first commit names only the field
 * (DataStatus.DEFAULT_SELECTORS), not its items, so it offers none and no type lists it.
 */
final class PeriodSelector extends ItemField {
	static final ItemField SELECTOR = new PeriodSelector();

	private PeriodSelector() {
		super("period");
	}

	public FundamentalItem[] getSelectors() {
		return new FundamentalItem[0];
	}

	public FundamentalItem getSelector() {
		return null;
	}

	public FundamentalItem getDefaultSelector() {
		return null;
	}

	/** Follows the manager's event 60, sent when its sections change, as the type strip does. */
	public int getIndex() {
		return 60;
	}
}
