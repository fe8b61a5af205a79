package jcolumn;

/**
 * The kind of the "OrderEntryKind" layouts, given by its primary and secondary default columns.
 */
class OrderEntryKind extends StandardLayoutKind {
    /**
     * Passes the name and the left and right default column ids through unchanged.
     */
    OrderEntryKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
