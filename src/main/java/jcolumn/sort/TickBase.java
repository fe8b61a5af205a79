package jcolumn.sort;

import java.util.Comparator;

/**
 * A column of a report table that gives the comparator its rows sort by.
 */
public interface TickBase extends SortableColumn {
    /** Stands for a column that does not sort; its comparator keeps the row order. */
    TickBase NONE = new TickBase() {
        // TickBase.NONE hides SortableColumn.NONE in this type; both keep the row order.
        @Override
        public Comparator getComparator(SortSpec spec) {
            return ColumnSorter.KEEP_ORDER;
        }
    };

    Comparator getComparator(SortSpec spec);
}
