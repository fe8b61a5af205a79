package jcolumn;

/**
 * The kind of the "ChartTimeSalesKind" layouts, given by its primary and secondary default columns.
 */
class ChartTimeSalesKind extends StandardLayoutKind {
    ChartTimeSalesKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        // The left and right arrays become the layout's default columns unchanged.
        super(name, leftColumnIds, rightColumnIds);
    }
}
