/*
 * Orders rows by the value an OrderColumn reports for each row, using the values' natural
 * ordering.
 */
package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

class OrderColumnComparator implements Comparator {
	final OrderColumn column;

	OrderColumnComparator(OrderColumn order) {
		this.column = order;
	}

	/**
	 * Returns 0 when either argument is not a ColumnRow, when both values are null, or when the
	 * first value is not Comparable.
	 */
	public int compare(Object o1, Object o2) {
		if (o1 instanceof ColumnRow) {
			if (o2 instanceof ColumnRow) {
				Object f1 = column.getValue((ColumnRow)o1);
				Object f2 = column.getValue((ColumnRow)o2);
				// rows without a value sort first
				if (f1 == null) {
					if (f2 != null) {
						return -1;
					}
				} else if (f2 == null) {
					return 1;
				}

				if (f1 instanceof Comparable) {
					return f2 == null ? -1 : ((Comparable)f1).compareTo(f2);
				}
			}
		}

		return 0;
	}
}
