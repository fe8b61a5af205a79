package jcolumn;

/**
 * Ids of columns that are looked up in a layout by key rather than by column class.
 */
public final class ColumnKeys {
    /** The short-sale quote column. */
    public static final int sq = 95;

    /**
     * Holds constants only and is never instantiated.
     */
    private ColumnKeys() {
    }
}
