package jcolumn;

/**
 * The kind of the "AlgoSummaryKind" layouts, given by its primary and secondary default columns.
 */
class AlgoSummaryKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    AlgoSummaryKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
