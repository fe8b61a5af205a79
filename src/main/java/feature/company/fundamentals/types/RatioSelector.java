/*
 * Holds the only instance of the "ratio" selector field, shared through SELECTOR; no other
 * instance can be made.
 */
package feature.company.fundamentals.types;

/**
 * The field that picks the ratios a ratios page shows. DataStatus.RATIO_SELECTORS names
 * it; it offers no items.
 */
final class RatioSelector extends EmptySelector {
	static final ItemField SELECTOR = new RatioSelector();

	private RatioSelector() {
		super("ratio");
	}
}
