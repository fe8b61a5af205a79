/*
 * Orders two rows by the values a TickerColumn gives each, using the first value's natural
 * ordering. Pairs that cannot be compared are reported as equal.
 */
package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

class ColumnValueComparator implements Comparator {
    final TickerColumn column;

    ColumnValueComparator(TickerColumn column) {
        this.column = column;
    }

    @Override
    public int compare(Object a, Object b) {
        if (!(a instanceof ColumnRow) || !(b instanceof ColumnRow))
            return 0;
        Object valueA = column.getValue((ColumnRow) a);
        Object valueB = column.getValue((ColumnRow) b);

        // A null or non-Comparable first value, or a null second value, gives 0, so such rows tie
        // with everything.
        if (!(valueA instanceof Comparable) || valueB == null)
            return 0;
        return ((Comparable<Object>) valueA).compareTo(valueB);
    }
}
