package jcolumn;

/**
 * The kind of the "ThumbmarketKind" layouts, given by its primary and secondary default columns.
 */
class ThumbmarketKind extends StandardLayoutKind {
    ThumbmarketKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        // Null id arrays become empty in StandardLayoutKind, so that side is unsupported.
        super(name, leftColumnIds, rightColumnIds);
    }
}
