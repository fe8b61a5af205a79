/*
 * Base of the item fields that offer nothing to choose: each call returns a new empty selector
 * array, no current or default selector, and the fixed index 60.
 */
package feature.company.fundamentals.types;

/**
 * A selector field that offers no items, and that no type lists.
 * It follows the manager's event 60, sent when its sections change, as the type strip does.
 */
abstract class EmptySelector extends ItemField {
	EmptySelector(String name) {
		super(name);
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

	public int getIndex() {
		return 60;
	}
}
