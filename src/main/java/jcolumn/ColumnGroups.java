package jcolumn;

/**
 * Groups of column ids that layout kinds add to their column sets: before the net-price
 * columns (ORDER_HEAD), after them (ORDER_TAIL), and for window-tab order layouts
 * (WINTAB_ORDER). No extra columns are grouped yet.
 */
final class ColumnGroups {
    /**
     * All three are empty, so kinds that add these groups add no columns.
     */
    static final int[] ORDER_HEAD = {};
    static final int[] ORDER_TAIL = {};
    static final int[] WINTAB_ORDER = {};

    private ColumnGroups() {
    }
}
