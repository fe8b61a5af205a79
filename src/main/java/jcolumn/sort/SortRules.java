package jcolumn.sort;

import java.util.List;

/**
 * Which columns of a table may be sorted by.
 */
public final class SortRules {
    private SortRules() {
    }

    /**
     * A column may be sorted by when the table has a sort state, and the column is already a
     * sort key or the state's column is not a fixed order.
     */
    public static boolean canSort(int index, List<Integer> sortKeys, SortState state) {
        // With no sort state or a negative index, a column is never sortable.
        if (state == null || index < 0) {
            return false;
        }
        // A column that is already a sort key stays sortable, even when the state's column is
        // NONE.
        if (sortKeys != null && sortKeys.contains(index)) {
            return true;
        }
        return state.getColumn() != SortableColumn.NONE;
    }
}
