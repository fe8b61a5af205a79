package jcolumn;

/**
 * Column ids with a meaning of their own.
 */
public final class ColumnIds {

    /** Ids that no layout may show, whatever its kind; none at present. */
    public static final int[] RESTRICTED_IDS = {};

    private ColumnIds() {
    }
}
