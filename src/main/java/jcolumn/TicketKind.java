package jcolumn;

/**
 * The kind of the "TicketKind" layouts, given by its primary and secondary default columns.
 */
class TicketKind extends StandardLayoutKind {
    /**
     * Left ids are the primary default columns, right ids the secondary.
     */
    TicketKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
