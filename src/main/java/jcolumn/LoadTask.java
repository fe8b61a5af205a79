package jcolumn;

/**
 * The kind of the rollover-options header layout, given by its default columns.
 */
class LoadTask extends StandardLayoutKind {
    /**
     * Adds nothing to StandardLayoutKind; name and id lists pass through unchanged.
     */
    LoadTask(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
