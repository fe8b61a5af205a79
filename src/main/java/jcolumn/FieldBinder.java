package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders rows by their dividend yield, rows without one last.
 */
public class FieldBinder implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        // The arguments are cast without a check, so both must be ColumnRow.
        return Double.compare(DividendsColumn.getDividend((ColumnRow) a), DividendsColumn.getDividend((ColumnRow) b));
    }
}
