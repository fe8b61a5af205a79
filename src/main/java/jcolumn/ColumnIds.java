package jcolumn;

/**
 * Column ids with a meaning of their own.
 */
public final class ColumnIds {

    /** Ids that no layout may show, whatever its kind; none at present. */
    public static final int[] RESTRICTED_IDS = {};

    /** The five deep book columns, which the search offers beside the default ticker columns. */
    public static final int EXTRA_FIRST = 530;
    /**
     * The deep book ids run consecutively, 530 to 534.
     */
    public static final int EXTRA_SECOND = 531;
    public static final int EXTRA_THIRD = 532;
    public static final int EXTRA_FOURTH = 533;
    public static final int EXTRA_FIFTH = 534;

    private ColumnIds() {
    }
}
