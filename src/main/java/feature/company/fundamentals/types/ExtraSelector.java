package feature.company.fundamentals.types;

/**
 * The field that picks the extra view of a page. The first commit names only the field
 * (DataStatus.EXTRA_SELECTORS), not its items.
 */
final class ExtraSelector extends EmptySelector {
	/**
	 * The single instance; the private constructor allows no other.
	 */
	static final ItemField SELECTOR = new ExtraSelector();

	private ExtraSelector() {
		super("extra");
	}
}
