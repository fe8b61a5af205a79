package jcolumn;

/**
 * Column ids that older layouts used and that the column migration replaces: the old
 * contract column (0, now 99) and the old action column (3000, now 3004).
 */
public final class BranchFlags {
    /** Layout flag: the layout's table shows its rows sparse, each row with its own columns. */
    public static final int SPARSE = 1;

    static final int LEGACY_PRIMARY_COLUMN = 0;
    static final int LEGACY_SECONDARY_COLUMN = 3000;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private BranchFlags() {
    }
}
