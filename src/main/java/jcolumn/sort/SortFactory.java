package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that gives the comparator its table sorts by.
 */
public interface SortFactory {
    /** Stands for a column that does not sort. */
    SortFactory NONE = new SortFactory() {
        @Override
        public Comparator create(SortSpec spec) {
            // Always null, which is the comparator of a column that does not sort.
            return null;
        }
    };

    /** The comparator for the table; null when the column does not sort. */
    Comparator create(SortSpec spec);
}
