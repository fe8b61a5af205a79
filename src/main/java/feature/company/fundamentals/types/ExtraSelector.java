/*
 * Holds the only instance of the "extra" selector field; the private constructor stops any other
 * being made.
 */
package feature.company.fundamentals.types;

/**
 * The field that picks the extra view of a page. DataStatus.EXTRA_SELECTORS names
 * it; it offers no items.
 */
final class ExtraSelector extends EmptySelector {
	static final ItemField SELECTOR = new ExtraSelector();

	private ExtraSelector() {
		super("extra");
	}
}
