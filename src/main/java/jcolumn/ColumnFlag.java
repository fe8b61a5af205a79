package jcolumn;

/**
 * A flag a layout keeps for one of its columns.
 */
public enum ColumnFlag {
    /** The column is shown in the table. */
    SHOWN
}
