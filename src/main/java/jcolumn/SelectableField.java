package jcolumn;

import jclient.ColumnRow;

import jtable.layout.RowFilter;

/**
 * Lets through the rows that have a dividend yield, the ones a dividends total is made of.
 */
public class SelectableField implements RowFilter {

    @Override
    public boolean accept(ColumnRow row) {
        // Null rows and rows whose dividend is the MAX_VALUE marker are left out of the total.
        return row != null && DividendsColumn.getDividend(row) != Double.MAX_VALUE;
    }
}
