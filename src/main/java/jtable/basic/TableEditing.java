package jtable.basic;

/**
 * Shared state of cell editing: set when a rejected value breaks the editing chain.
 */
public class TableEditing {

    /**
     * Static, so one value is shared by every table; whoever sets it must reset it.
     */
    public static boolean stopEditing = false;

    private TableEditing() {
    }
}
