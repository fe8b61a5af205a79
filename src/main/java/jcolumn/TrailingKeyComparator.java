/*
 * Sorts rows by the trailing key that TrailingKeyColumn reads from each row.
 */
package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

import jfix.TrailingKey;

class TrailingKeyComparator implements Comparator {
	final TrailingKeyColumn column;

	TrailingKeyComparator(TrailingKeyColumn column) {
		this.column = column;
	}

	/**
	 * A null key sorts after any non-null key; two null keys are equal.
	 */
	public int compareKeys(ColumnRow o1, ColumnRow o2) {
		TrailingKey k1 = TrailingKeyColumn.getTrailingKey(o1);
		TrailingKey k2 = TrailingKeyColumn.getTrailingKey(o2);
		if (k1 == null) {
			return k2 == null ? 0 : 1;
		} else if (k2 == null) {
			return -1;
		} else {
			// When both keys are present, TrailingKey.compareWith decides the order.
			return k1.compareWith(k2);
		}
	}

	/**
	 * Both arguments must be ColumnRow instances; anything else throws ClassCastException at the
	 * cast.
	 */
	public int compare(Object o1, Object o2) {
		return this.compareKeys((ColumnRow)o1, (ColumnRow)o2);
	}
}
