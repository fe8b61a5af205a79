package jcolumn.sort;

import java.util.List;

/**
 * Rows that sort themselves by the sort spec of the table showing them.
 */
public interface SortableSource {
    /** The rows in their current order. */
    List getRows();

    /** Sorts the rows by the table's current sorter. */
    void sort();
}
