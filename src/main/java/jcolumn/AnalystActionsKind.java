package jcolumn;

/**
 * The kind of the "AnalystActionsKind" layouts, given by its primary and secondary default columns.
 */
class AnalystActionsKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    AnalystActionsKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
