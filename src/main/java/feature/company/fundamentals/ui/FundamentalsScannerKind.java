package feature.company.fundamentals.ui;

/**
 * How a line of a financial statement is drawn: plain lines are banded, subtotals and totals are
 * bold, and totals are set apart by separator lines.
 */
enum FundamentalsScannerKind {
	/**
	 * The arguments are bold, separator before, separator after; only MAJOR_TOTAL gets a line
	 * above, and both totals get a line below.
	 */
	NORMAL(false, false, false),
	SUBTOTAL(true, false, false),
	TOTAL(true, false, true),
	MAJOR_TOTAL(true, true, true);

	/** The kind of a line no rule names: a plain one. */
	static final FundamentalsScannerKind DEFAULT = NORMAL;

	private final boolean bold;
	private final boolean separatorBefore;
	private final boolean separatorAfter;

	FundamentalsScannerKind(boolean bold, boolean separatorBefore, boolean separatorAfter) {
		this.bold = bold;
		this.separatorBefore = separatorBefore;
		this.separatorAfter = separatorAfter;
	}

	boolean isBold() {
		return bold;
	}

	boolean hasSeparatorBefore() {
		return separatorBefore;
	}

	boolean hasSeparatorAfter() {
		return separatorAfter;
	}
}
