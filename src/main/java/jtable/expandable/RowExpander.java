package jtable.expandable;

/**
 * Tells how the rows of an expandable table hang together: which rows are detail rows of another
 * row, and so are hidden while that row (or the whole table) is collapsed.
 */
public interface RowExpander {

    /** The row whose detail the model row is, or -1 for a top-level row. */
    int getParentRow(int modelRow);

    /** True when some other row hangs under the model row. */
    boolean hasChildren(int modelRow);
}
