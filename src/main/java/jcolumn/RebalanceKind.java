package jcolumn;

/**
 * The kind of the "RebalanceKind" layouts, given by its primary and secondary default columns.
 */
class RebalanceKind extends StandardLayoutKind {
    /**
     * Null id arrays become empty in StandardLayoutKind, so that side is unsupported.
     */
    RebalanceKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
