package jtable.basic;

import jtable.jtsrow.TableRow;

/**
 * A column that tells, row by row, whether its cell is enabled.
 */
public interface RowEnabledColumn {

    /**
     * Whether this column's cell in the given row is enabled.
     */
    boolean isRowEnabled(TableRow row);
}
