package jtable.layout;

/**
 * The layouts a view's table can take.
 */
public enum LayoutKind implements TableLayout {
    /**
     * The only kind, and the value of TableLayout.DEFAULT.
     */
    STANDARD
}
