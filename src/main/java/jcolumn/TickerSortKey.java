/*
 * Gives ticker rows a numeric sort key: an empty contract or a missing symbol gets
 * Double.MAX_VALUE, the largest possible key.
 */
package jcolumn;

import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.sort.ValueSorter;

class TickerSortKey extends ValueSorter {

	final TickerColumn column;

	TickerSortKey(final TickerColumn column) {
		this.column = column;
	}

	@Override
	public double sortValue(final ColumnRow row) {

		final Contract2 qc = row.getContract();

		if (Contract2.isEmpty(qc)) {
			return Double.MAX_VALUE;
		}

		if (qc.getSymbol() != null) {
			// The cast requires the ticker column to also be a ValueColumn.
			return ((ValueColumn) column).getValue(row);
		}

		return Double.MAX_VALUE;
	}

}
