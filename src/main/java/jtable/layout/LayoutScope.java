package jtable.layout;

/**
 * How far a column edit reaches: the one table, or every table on the same base layout.
 */
public enum LayoutScope {
    TABLE,
    /**
     * The edit goes to the base layout and to every table on it.
     */
    GLOBAL
}
