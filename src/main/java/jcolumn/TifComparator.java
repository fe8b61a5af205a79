package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

import jfix.TifConverter;

/**
 * Orders rows by the time in force of their orders, in the order the codes are listed (DAY
 * first); rows without an order come last.
 */
class TifComparator implements Comparator {

    public int compare(Object a, Object b) {
        return Integer.compare(rank((ColumnRow) a), rank((ColumnRow) b));
    }

    private static int rank(ColumnRow row) {
        String text = row == null ? null : TIFColumn.tifTextOf(row);
        if (text == null) {
            // Rows without an order or time in force sort after every listed code.
            return Integer.MAX_VALUE;
        }
        char code = TifConverter.toCode(text);
        char[] codes = TifConverter.codes();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return i;
            }
        }
        // A code not in the list sorts after all listed codes, but before rows without an order.
        return codes.length;
    }
}
