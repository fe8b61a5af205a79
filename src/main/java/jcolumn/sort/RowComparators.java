package jcolumn.sort;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Shared row comparators.
 */
public final class RowComparators {

    /** Keeps rows as they are: every two rows compare equal, so a stable sort leaves their order. */
    public static final Comparator DEFAULT = new RowComparator() {
        @Override
        protected int compareRows(ColumnRow a, ColumnRow b) {
            return 0;
        }
    };

    /**
     * Holds shared comparators only and is never instantiated.
     */
    private RowComparators() {
    }
}
