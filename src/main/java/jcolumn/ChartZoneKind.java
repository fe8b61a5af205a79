package jcolumn;

/**
 * The kind of the quote zones of a chart: ticker columns only.
 */
class ChartZoneKind extends StandardLayoutKind {
    ChartZoneKind(String name, int[] columnIds) {
        // Every id goes on the primary side; the secondary side is always empty.
        super(name, columnIds, EMPTY_COLUMN_IDS);
    }
}
