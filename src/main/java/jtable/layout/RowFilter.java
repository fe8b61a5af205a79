package jtable.layout;

import jclient.ColumnRow;

/**
 * Decides which rows of a table take part, for example in a column's total.
 */
public interface RowFilter {
    /**
     * True when the row takes part, for example in a total.
     */
    boolean accept(ColumnRow row);
}
