package jcolumn;

import jclient.ColumnRow;

/**
 * A column whose rows sort by a number; rows without one give Double.MAX_VALUE.
 */
public interface ValueColumn {
    /**
     * Rows without a number must give Double.MAX_VALUE, not NaN.
     */
    double getValue(ColumnRow row);
}
