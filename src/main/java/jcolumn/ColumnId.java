package jcolumn;

/**
 * Ids of columns that layouts name directly.
 */
public final class ColumnId {
    /** The order status column (composite.PlainStatusColumn). */
    public static final int STATUS = 3301;

    /**
     * Holds constants only and is never instantiated.
     */
    private ColumnId() {
    }
}
