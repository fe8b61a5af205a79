package jcolumn.sort;

/**
 * A sortable table model: it keeps the current sorter and tells which of its columns sort.
 */
public interface SortSpec {
    /** The current sorter; models that keep a sorter of their own type give it here too. */
    default ColumnSort getSorter() {
        return null;
    }

    /** Models that take only a sorter of their own type leave this one unused. */
    default void setSorter(ColumnSort sorter) {
    }

    /** The column at the index, or SortableColumn.NONE when it does not sort. */
    default SortableColumn getColumn(int index) {
        return SortableColumn.NONE;
    }
}
