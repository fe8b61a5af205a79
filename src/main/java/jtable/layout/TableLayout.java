package jtable.layout;

/**
 * The way a table lays out its rows; DEFAULT is the standard layout.
 */
public interface TableLayout extends TableIcon {
    /**
     * The same object as LayoutKind.STANDARD, so a comparison with == holds.
     */
    TableLayout DEFAULT = LayoutKind.STANDARD;
}
