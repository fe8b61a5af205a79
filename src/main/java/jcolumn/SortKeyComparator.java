package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders the rows of a column by the column's own sort key; anything that is not a row compares
 * equal.
 */
class SortKeyComparator implements Comparator {
    final TickerColumn column;
    private final Comparator key;

    SortKeyComparator(TickerColumn column, Comparator key) {
        this.column = column;
        this.key = key;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Non-rows compare equal, so the key comparator only ever sees two ColumnRows.
        if (!(o1 instanceof ColumnRow) || !(o2 instanceof ColumnRow)) {
            return 0;
        }
        return key.compare(o1, o2);
    }
}
