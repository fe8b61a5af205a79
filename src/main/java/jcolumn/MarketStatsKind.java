package jcolumn;

/**
 * The kind of the "MarketStatsKind" layouts, given by its primary and secondary default columns.
 */
class MarketStatsKind extends StandardLayoutKind {
    MarketStatsKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
