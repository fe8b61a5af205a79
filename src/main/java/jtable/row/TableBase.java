package jtable.row;

/**
 * A table that wants to know which of its rows are scrolled into view.
 */
public interface TableBase {

    /** The rows first to last (view indexes) are now in view; -1 when none is. */
    void visibleRowsChanged(int firstRow, int lastRow);
}
