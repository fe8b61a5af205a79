package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders rows by the exchange their order column shows, by name; rows that show none come last.
 */
class ExchangeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		String a = o1 instanceof ColumnRow ? OrderExchColumn.getExchangeText((ColumnRow) o1, false) : null;
		String b = o2 instanceof ColumnRow ? OrderExchColumn.getExchangeText((ColumnRow) o2, false) : null;
		if (a == null || b == null) {
			// Null sorts after any text, and two nulls are equal. Example: (null, "ARCA") gives 1.
			return a == b ? 0 : a == null ? 1 : -1;
		}
		// Case is ignored, so "arca" and "ARCA" compare as 0.
		return String.CASE_INSENSITIVE_ORDER.compare(a, b);
	}
}
