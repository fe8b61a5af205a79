package jalrorio;

/**
 * The leg columns by the keys the template panels use; the same as ColumnFlags.NAMES.
 */
final class LegColumns {

    /**
     * The same array, not a copy, so a change through either name shows in both.
     */
    static final String[] keys = ColumnFlags.NAMES;

    private LegColumns() {
    }
}
