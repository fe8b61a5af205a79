package feature.blotter;

import java.util.Comparator;

/**
 * The order of the rows of a blotter table: rows without an order first, then by order id.
 */
class FuturesEfpKind implements Comparator<BlotterRow> {

    @Override
    public int compare(BlotterRow row1, BlotterRow row2) {
        // Delegates, so this comparator and BlotterTable always order rows the same way.
        return BlotterTable.compareRows(row1, row2);
    }
}
