/*
 * A tradable order layout kind that extends the default ticker and trader column-id lists with
 * fixed ids. Its default columns come from the order head and tail groups.
 */
package jcolumn;

import jutils.IntVector;

class SecondaryOrderColumnsLayout extends LayoutKind {
	SecondaryOrderColumnsLayout(String name, boolean enabled) {
		super(name, enabled);
	}

	@Override
	public boolean isTradable() {
		return true;
	}

	/**
	 * The extra ids follow the default ticker columns, in the order they are added here.
	 */
	@Override
	protected int[] getLeftColumnIds() {
		IntVector rv = IntVector.of(LayoutKind.defaultTickerColumns());
		rv.add(1081);
		rv.add(1161);
		rv.add(17);
		rv.add(15);
		return rv.toArray();
	}

	@Override
	protected int[] getRightColumnIds() {
		IntVector rv = IntVector.of(buildTraderColumnIds());
		rv.add(3028);
		rv.add(3299);
		rv.add(3297);
		return rv.toArray();
	}

	/**
	 * Net price columns go between the head and the tail only when the session enables net prices;
	 * the tail is appended last.
	 */
	@Override
	public void addDefaultColumns(Columns columns) {
		columns.addColumns(ColumnGroups.ORDER_HEAD);
		if (getSession().isNetPriceEnabled()) {
			columns.addColumns(NET_PRICE_COLUMNS);
		}

		columns.appendColumns(ColumnGroups.ORDER_TAIL);
	}

	@Override
	public void addProtectedColumns(Columns columns) {
		columns.addColumns(PORTFOLIO_COLUMNS);
	}
}
