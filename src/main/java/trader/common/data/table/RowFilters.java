package trader.common.data.table;

/**
 * Common row tests.
 */
public final class RowFilters {
    /** Passes every row. */
    public static final RowPredicate ALL = row -> true;

    /**
     * Holds constants only; the private constructor keeps it from being made.
     */
    private RowFilters() {
    }
}
