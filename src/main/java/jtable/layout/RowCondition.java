package jtable.layout;

import jclient.ColumnRow;

/**
 * Selects the rows of a layout table that a bulk operation applies to.
 */
public interface RowCondition {
    /**
     * True when the bulk operation applies to the row.
     */
    boolean accept(ColumnRow row);
}
