package jcolumn;

/**
 * The kind of the "OrderTicketKind" layouts, given by its primary and secondary default columns.
 */
class OrderTicketKind extends StandardLayoutKind {
    /**
     * Passes the name and the left and right default column ids through unchanged.
     */
    OrderTicketKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
