package jcolumn;

/**
 * The kind of the "ChartLayoutKind" layouts, given by its primary and secondary default columns.
 */
class ChartLayoutKind extends StandardLayoutKind {
    /**
     * The left and right arrays are handed on unchanged as this kind's default columns.
     */
    ChartLayoutKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        super(name, leftColumnIds, rightColumnIds);
    }
}
