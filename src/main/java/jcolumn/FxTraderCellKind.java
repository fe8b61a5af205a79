package jcolumn;

/**
 * The kind of the "FxTraderCellKind" layouts, given by its primary and secondary default columns.
 */
class FxTraderCellKind extends StandardLayoutKind {
    /**
     * The left ids are the primary (ticker) columns; the right ids are the secondary (order)
     * columns.
     */
    FxTraderCellKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
