package jcolumn;

/**
 * The kind of the "ActivityMonitorExecutionKind" layouts, given by its primary and secondary default columns.
 */
class ActivityMonitorExecutionKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    ActivityMonitorExecutionKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
