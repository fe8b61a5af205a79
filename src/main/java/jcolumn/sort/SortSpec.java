package jcolumn.sort;

/**
 * A sortable table model: it keeps the current sorter and tells which of its columns sort.
 */
public interface SortSpec {
    ColumnSort getSorter();

    void setSorter(ColumnSort sorter);

    /** The column at the index, or SortableColumn.NONE when it does not sort. */
    SortableColumn getColumn(int index);
}
