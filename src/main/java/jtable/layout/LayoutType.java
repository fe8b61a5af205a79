package jtable.layout;

/**
 * The kind of table a layout serves, which decides its fixed columns.
 */
public enum LayoutType {
    STANDARD,
    /**
     * Option trader tables, whose fixed columns differ from STANDARD.
     */
    OPTION_TRADER
}
