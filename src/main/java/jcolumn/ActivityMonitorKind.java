package jcolumn;

/**
 * The kind of the "ActivityMonitorKind" layouts, given by its primary and secondary default columns.
 */
class ActivityMonitorKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    ActivityMonitorKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
