package jcolumn;

/**
 * The kind of the "OptionStatisticsKind" layouts, given by its primary and secondary default columns.
 */
class OptionStatisticsKind extends StandardLayoutKind {
    /**
     * Passes the name and the left and right default column ids through unchanged.
     */
    OptionStatisticsKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
