package jcolumn.sort;

/**
 * The direction of a sort.
 */
public enum SortMode {
    /**
     * Lowest value first; DESCENDING gives the opposite order.
     */
    ASCENDING,
    DESCENDING
}
