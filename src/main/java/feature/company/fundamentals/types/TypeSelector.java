package feature.company.fundamentals.types;

/**
 * The field of the fundamentals window's top strip: its items are the data types, and the
 * snapshot is chosen when nothing is.
 */
class TypeSelector extends ItemField {
	TypeSelector(String typeName) {
		super(typeName);
	}

	public FundamentalItem[] getSelectors() {
		// Returns the shared ALL_TYPES array itself, so changing its elements changes them for
		// every caller.
		return DataStatus.ALL_TYPES;
	}

	public FundamentalItem getSelector() {
		// No selection is kept: the snapshot is always reported as selected.
		return getDefaultSelector();
	}

	public FundamentalItem getDefaultSelector() {
		return DataStatus.SNAPSHOT;
	}

	/** The strip follows the manager's event 60, sent when its sections or scans change. */
	public int getIndex() {
		return 60;
	}
}
