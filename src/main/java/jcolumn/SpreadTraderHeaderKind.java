package jcolumn;

/**
 * The kind of the "SpreadTraderHeaderKind" layouts, given by its primary and secondary default columns.
 */
class SpreadTraderHeaderKind extends StandardLayoutKind {
    SpreadTraderHeaderKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
