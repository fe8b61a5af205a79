package jtable.layout;

import jclient.ColumnRow;

/**
 * Gives a row's value for a sum over a layout table; Double.MAX_VALUE means "no value" and is
 * left out of the sum.
 */
public interface RowValueCalculator {
    /**
     * Return Double.MAX_VALUE for no value, because a zero is counted in the sum.
     */
    double calculate(ColumnRow row);
}
