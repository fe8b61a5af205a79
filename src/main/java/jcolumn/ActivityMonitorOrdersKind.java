package jcolumn;

/**
 * The kind of the "ActivityMonitorOrdersKind" layouts, given by its primary and secondary default columns.
 */
class ActivityMonitorOrdersKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    ActivityMonitorOrdersKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
