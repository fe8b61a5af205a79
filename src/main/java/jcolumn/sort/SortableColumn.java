package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that rows can be sorted by.
 */
public interface SortableColumn {
    /** Stands for a column that does not sort; its comparator keeps the row order. */
    SortableColumn NONE = new SortableColumn() {
        // Returns the same comparator as TickBase.NONE.
        @Override
        public Comparator getComparator(SortSpec spec) {
            return ColumnSorter.KEEP_ORDER;
        }
    };

    /** The comparator that orders the rows of the model by this column. */
    Comparator getComparator(SortSpec spec);

    /**
     * Defaults to the column comparator; override only where the sort key differs from it.
     */
    default Comparator createSortKey(SortSpec spec) {
        return getComparator(spec);
    }
}
