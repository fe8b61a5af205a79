package pelbetec.selection;

/** The kind of a selected row, for actions offered only on some rows. */
public enum RowKind {
    /** A row of the securities lending page: shares that may be borrowed ahead. */
    PRE_BORROW,
    /**
     * PRE_BORROW is also added by ChildRegistry for items with a lending quote.
     */
    SCALE_TRADER,
    PERSISTENT_TICKET
}
