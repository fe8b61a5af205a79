package jcolumn.sort;

import java.util.Comparator;

/**
 * The sort of a report table (see {@link ColumnSort}).
 */
public class Sorter extends ColumnSort {
    /**
     * Adds nothing to ColumnSort but its type.
     */
    public Sorter(Comparator comparator) {
        super(comparator);
    }
}
