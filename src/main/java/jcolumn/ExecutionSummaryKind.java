package jcolumn;

/**
 * The kind of the "ExecutionSummaryKind" layouts, given by its primary and secondary default columns.
 */
class ExecutionSummaryKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    ExecutionSummaryKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
