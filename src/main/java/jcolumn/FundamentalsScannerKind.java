package jcolumn;

/**
 * The kind of the "FundamentalsScannerKind" layouts, given by its primary and secondary default columns.
 */
class FundamentalsScannerKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    FundamentalsScannerKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
