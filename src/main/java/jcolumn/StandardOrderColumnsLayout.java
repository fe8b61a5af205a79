/*
 * A tradable order layout kind that uses the default ticker and trader column ids unchanged. Its
 * default set puts column 56 before the order head and column 75 after the tail.
 */
package jcolumn;

class StandardOrderColumnsLayout extends LayoutKind {
	StandardOrderColumnsLayout(String name, boolean enabled) {
		super(name, enabled);
	}

	@Override
	public boolean isTradable() {
		return true;
	}

	@Override
	protected int[] getLeftColumnIds() {
		return LayoutKind.defaultTickerColumns();
	}

	@Override
	protected int[] getRightColumnIds() {
		return buildTraderColumnIds();
	}

	/**
	 * Columns are added in this sequence; the net price columns are included only when the session
	 * enables them.
	 */
	@Override
	public void addDefaultColumns(Columns columns) {
		columns.addColumn(56);
		columns.addColumns(ColumnGroups.ORDER_HEAD);
		if (getSession().isNetPriceEnabled()) {
			columns.addColumns(NET_PRICE_COLUMNS);
		}

		columns.appendColumns(ColumnGroups.ORDER_TAIL);
		columns.addColumn(75);
	}

	@Override
	public void addProtectedColumns(Columns columns) {
		columns.addColumns(PORTFOLIO_COLUMNS);
	}
}
