package jcolumn;

/**
 * The kind of the "IntegratedTicketKind" layouts, given by its primary and secondary default columns.
 */
class IntegratedTicketKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    IntegratedTicketKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
