package jtable.layout;

/**
 * How a table shows its rows.
 */
public enum RowMode implements TableLayout {
    /**
     * The only row mode.
     */
    STANDARD
}
