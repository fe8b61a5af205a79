package feature.company;

/**
 * Decides which rows the company lookup tables show.
 */
abstract class RowFilter {

    /** Shows every row. */
    static final RowFilter ACCEPT_ALL = new RowFilter() {
        boolean accept(RowData row) {
            return true;
        }
    };

    /** Shows no row. */
    static final RowFilter ACCEPT_NONE = new RowFilter() {
        boolean accept(RowData row) {
            return false;
        }
    };

    /**
     * True shows the row. The two shared filters hold no state, so one instance each serves every
     * table.
     */
    abstract boolean accept(RowData row);
}
