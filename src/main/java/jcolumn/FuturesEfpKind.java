package jcolumn;

/**
 * The kind of the "FuturesEfpKind" layouts, given by its primary and secondary default columns.
 */
class FuturesEfpKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    FuturesEfpKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
