package feature.company.fundamentals.types;

/**
 * The field that picks the ratios a ratios page shows. The first commit names only the field
 * (DataStatus.RATIO_SELECTORS), not its items.
 */
final class RatioSelector extends EmptySelector {
	/**
	 * The single instance; it offers no items, so any picker built on it stays empty.
	 */
	static final ItemField SELECTOR = new RatioSelector();

	private RatioSelector() {
		super("ratio");
	}
}
