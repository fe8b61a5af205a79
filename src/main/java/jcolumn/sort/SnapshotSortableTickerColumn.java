package jcolumn.sort;

import java.util.Comparator;

import jclient.ColumnRow;

import jcolumn.ColumnContext;
import jcolumn.TickerColumn;

/**
 * A market-data column whose rows sort by a number (see getSortValue).
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn {

    public SnapshotSortableTickerColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    public SnapshotSortableTickerColumn(int id, int helpId, ColumnContext[] contexts) {
        super(id, helpId, contexts);
    }

    /** Orders the rows by getSortValue; rows without a value come last. */
    @Override
    public Comparator getComparator(SortMode mode) {
        // A new comparator on each call; the sort mode does not change it, and each row's number
        // comes from getSortValue.
        return new ValueSorter() {
            @Override
            public double sortValue(ColumnRow row) {
                return getSortValue(row);
            }
        };
    }
}
