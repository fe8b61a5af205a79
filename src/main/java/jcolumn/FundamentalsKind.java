package jcolumn;

/**
 * The kind of the "FundamentalsKind" layouts, given by its primary and secondary default columns.
 */
class FundamentalsKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    FundamentalsKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
