/*
 * Puts the exchange and trading-class columns of FuturesSpreadTab.SPREAD_COLUMNS ahead of the base
 * column set's own columns, and getColumns returns that combined array.
 */
package feature.spread.futures;

import jalrorio.TextColorAction;

import elrelin.ColumnIdEnum;

final class FuturesColumnSet extends TextColorAction {

	final FuturesSpreadTab owner;

	public FuturesColumnSet(FuturesSpreadTab owner) {
		super();
		int idx = 0;
		int toggleValue = FuturesSpreadTab.toggle;
		this.owner = owner;
		// The base list comes from super because the override below returns the columns field,
		// which is still unassigned here.
		ColumnIdEnum[] baseColumns = super.getColumns();
		columns = new ColumnIdEnum[baseColumns.length
				+ FuturesSpreadTab.SPREAD_COLUMNS.length];
		while (true) {
			if (idx < FuturesSpreadTab.SPREAD_COLUMNS.length) {
				columns[idx] = FuturesSpreadTab.SPREAD_COLUMNS[idx];
				idx++;
				if (0 != toggleValue) {
					break;
				}
				continue;
			}
			idx = 0;
			break;
		}
		while (idx < baseColumns.length) {
			// Base column i goes to index i + 2 behind the two spread columns, so five base
			// columns fill indexes 2 to 6.
			columns[idx + FuturesSpreadTab.SPREAD_COLUMNS.length] = baseColumns[idx];
			idx++;
			if (0 != toggleValue) {
				break;
			}
		}
	}

	private final ColumnIdEnum[] columns;

	@Override
	protected ColumnIdEnum[] getColumns() {
		return columns;
	}

}
