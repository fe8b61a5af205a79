package jcolumn;

import jclient.ColumnRow;

/**
 * A column whose rows sort by a number of the row; Double.MAX_VALUE stands for none.
 */
public interface SortValueColumn {

    /**
     * Return Double.MAX_VALUE, not NaN or zero, for a row with no number.
     */
    double getNumericValue(ColumnRow row);
}
