package jcolumn;

/**
 * The kind of the "QuoteDetailsNewKind" layouts, given by its primary and secondary default columns.
 */
class QuoteDetailsNewKind extends StandardLayoutKind {
    /**
     * Null id arrays become empty in StandardLayoutKind, so that side is unsupported.
     */
    QuoteDetailsNewKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
