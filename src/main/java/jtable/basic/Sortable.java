package jtable.basic;

import jtable.jtsrow.SortKey;

/**
 * A column that the table may be sorted by.
 */
public interface Sortable {

    /**
     * Asked per sort key, so a column may allow sorting by some keys only.
     */
    boolean isSortable(SortKey key);
}
