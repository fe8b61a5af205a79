package jcolumn;

/**
 * The kind of the "Level2WindowKind" layouts, given by its primary and secondary default columns.
 */
class Level2WindowKind extends StandardLayoutKind {
    /**
     * Name and both id lists pass unchanged to StandardLayoutKind.
     */
    Level2WindowKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
