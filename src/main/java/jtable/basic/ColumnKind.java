package jtable.basic;

/**
 * Role of a column in its table.
 */
public enum ColumnKind {
    /**
     * Reordering the constants changes their ordinal() and compareTo results.
     */
    DEFAULT,
    PRIMARY
}
