package jcolumn;

import jclient.ColumnRow;

import jcolumn.sort.RowComparator;

/**
 * Orders rows by the destination of their order, as the destination column shows it.
 */
class DestinationComparator extends RowComparator {
    private final OrderDestColumn column;

    DestinationComparator(OrderDestColumn column) {
        this.column = column;
    }

    @Override
    protected int compareRows(ColumnRow a, ColumnRow b) {
        return compareTexts(text(a), text(b));
    }

    private String text(ColumnRow row) {
        Object value = column.getValue(row);
        // A null value stays null for compareTexts rather than becoming the text "null".
        return value == null ? null : value.toString();
    }
}
