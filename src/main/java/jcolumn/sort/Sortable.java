package jcolumn.sort;

/**
 * A table, or a column of one, whose rows can be sorted.
 */
public interface Sortable {
    /** Sorts the rows by the current sort; nothing for those that sort elsewhere. */
    default void sort() {
    }
}
