package jcolumn;

/**
 * The kind of the "SpreadDescriptionKind" layouts, given by its primary and secondary default columns.
 */
class SpreadDescriptionKind extends StandardLayoutKind {
    SpreadDescriptionKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
