package jtable.layout;

/**
 * The tables a column setting applies to; DEFAULT is the scope a table gives when it names none.
 */
public enum TableScope {
    /**
     * The only scope, given when a table names none.
     */
    DEFAULT
}
