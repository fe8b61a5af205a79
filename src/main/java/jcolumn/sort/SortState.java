package jcolumn.sort;

/**
 * How a table is sorted: the column it is sorted by and the direction.
 */
public class SortState {
    /**
     * Fixed for the life of the state; a sort by another column needs a new SortState.
     */
    private final SortableColumn column;
    /**
     * False to start, so a new state sorts ascending.
     */
    private boolean descending;

    public SortState(SortableColumn column) {
        this.column = column;
    }

    public SortableColumn getColumn() {
        return column;
    }

    public boolean isDescending() {
        return descending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }
}
