package jcolumn.sort;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * A comparator of table rows; subclasses compare two rows.
 */
public abstract class RowComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Anything that is not a ColumnRow throws ClassCastException here.
        return compareRows((ColumnRow) a, (ColumnRow) b);
    }

    protected abstract int compareRows(ColumnRow a, ColumnRow b);

    /** Orders texts alphabetically, ignoring case, with rows without text last. */
    protected static int compareTexts(String a, String b) {
        if (a == null || b == null) {
            // Nulls sort last; case is ignored, so "a" and "A" compare equal.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
