package jcolumn;

/**
 * The kind of the "AlertsKind" layouts, given by its primary and secondary default columns.
 */
class AlertsKind extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; the name and column ids pass through unchanged.
     */
    AlertsKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
