package jtable.row;

import trader.common.data.table.TableColumn;

/**
 * A row of a table, whose values are read by column.
 */
public interface TableRow {

    /** The row's value in the column; null when the row has none there. */
    Object getValue(TableColumn column);
}
