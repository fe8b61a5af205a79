package jcolumn;

/**
 * The kind of the "AlgoTraderKind" layouts, given by its primary and secondary default columns.
 */
class AlgoTraderKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    AlgoTraderKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
