/*
 * Defines a selector field: a set of items that choose what part of a fundamentals type is shown.
 * Subclasses supply the items, the current item, the default item and an index, and the field uses
 * that index to decide which fundamentals events concern it.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.logic.FundamentalsEvent2;

public abstract class ItemField {
	private final String typeName;

	protected ItemField(String typeName){
		this.typeName = typeName;
	}

	public abstract FundamentalItem[] getSelectors();

	public abstract FundamentalItem getSelector();

	public abstract FundamentalItem getDefaultSelector();

	public abstract int getIndex();

	/**
	 * With DataStatus.flagged off, an event matches when its kind equals getIndex() or is 60; for
	 * index 3, kind 3 or 60 gives true and kind 5 gives false. With the flag on, only odd kinds
	 * match.
	 */
	public boolean matches(FundamentalsEvent2 e){
		int b = e.getKind();
		boolean guard = DataStatus.flagged;
		if (!guard) {
			if (b != this.getIndex()) {
				b = e.getKind();
				if (!guard) {
					if (b != 60) {
						return false;
					}
				} else {
					if ((b & 1) != 0) {
						return true;
					}

					return false;
				}
			}

			b = 1;
		}

		return (b & 1) != 0;
	}

	/** The same as matches. */
	public boolean accepts(FundamentalsEvent2 e) {
		return matches(e);
	}

	/** The same as getDefaultSelector. */
	public FundamentalItem getDefaultItem() {
		return getDefaultSelector();
	}

	public String toString() {
		return "SelectorType:" + this.typeName;
	}
}
