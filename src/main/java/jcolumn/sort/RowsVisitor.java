package jcolumn.sort;

/**
 * Visits the groups of rows of a table, one after the other.
 */
interface RowsVisitor {

    /** The group of the rows from start (the row opening it; -1 for none) up to end, exclusive. */
    void addGroup(int start, int end);
}
