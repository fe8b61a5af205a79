package jcolumn.sort;

import java.util.Comparator;

/**
 * Comparators shared by the columns.
 */
public final class ColumnSorters {
    /** Leaves the rows in their order: the sorter's comparator that keeps the order. */
    public static final Comparator NONE = ColumnSorter.KEEP_ORDER;

    /**
     * Holds constants only and is never instantiated.
     */
    private ColumnSorters() {
    }
}
