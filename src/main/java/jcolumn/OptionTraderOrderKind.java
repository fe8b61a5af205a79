package jcolumn;

/**
 * The kind of the "OptionTraderOrderKind" layouts, given by its primary and secondary default columns.
 */
class OptionTraderOrderKind extends StandardLayoutKind {
    /**
     * Passes the name and the left and right default column ids through unchanged.
     */
    OptionTraderOrderKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
